package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 对局列表页,"下一页"按钮点击:页数递增后刷新列表
final class QipuListNextPageListener implements View.OnClickListener {

    private QipuListActivity activity;

    QipuListNextPageListener(QipuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // page runs from 1 to pageCount; on the last page the click does nothing.
        if (activity.page < activity.pageCount) {
            Intent intent01 = new Intent();
            intent01.setClass(activity, QipuListActivity.class);
            activity.page++;
            intent01.putExtra("ListPage", activity.page);
            intent01.putExtra("Command", activity.command);
            intent01.putExtra("CommandStr", activity.commandStr);
            intent01.putExtra("SideFlag", activity.sideFlag);
            // The query fields are passed on so the next page keeps the same list; the old page is
            // finished.
            activity.startActivity(intent01);
            activity.finish();
        }
    }
}
