package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 对局列表页,"上一页"按钮点击:页数递减后刷新列表
final class QipuListPrevPageListener implements View.OnClickListener {

    private QipuListActivity activity;

    QipuListPrevPageListener(QipuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Page 1 is the lowest, so on it the click does nothing.
        if (activity.page > 1) {
            Intent intent01 = new Intent();
            intent01.setClass(activity, QipuListActivity.class);
            activity.page--;
            intent01.putExtra("ListPage", activity.page);
            intent01.putExtra("Command", activity.command);
            intent01.putExtra("CommandStr", activity.commandStr);
            intent01.putExtra("SideFlag", activity.sideFlag);
            // The query fields are passed on unchanged, and the page is replaced rather than
            // stacked.
            activity.startActivity(intent01);
            activity.finish();
        }
    }
}
