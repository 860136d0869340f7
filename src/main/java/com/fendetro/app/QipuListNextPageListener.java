/*
 * Advances the game list one page. It increments page on the current activity, launches a new
 * QipuListActivity with that page and the same command, CommandStr and SideFlag, then finishes the
 * old one.
 */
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
            Intent intent = new Intent();
            intent.setClass(activity, QipuListActivity.class);
            // The increment comes before the put, so a click on page 2 of 5 launches page 3.
            activity.page++;
            intent.putExtra("ListPage", activity.page);
            intent.putExtra("Command", activity.command);
            intent.putExtra("CommandStr", activity.commandStr);
            intent.putExtra("SideFlag", activity.sideFlag);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
