/*
 * Moves the game list back one page. It decrements page on the current activity, launches a new
 * QipuListActivity with that page and the same command, CommandStr and SideFlag, then finishes the
 * old one.
 */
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
        // On page 1 nothing happens; on page 3 the decrement comes first, so page 2 is launched.
        if (activity.page > 1) {
            Intent intent = new Intent();
            intent.setClass(activity, QipuListActivity.class);
            activity.page--;
            intent.putExtra("ListPage", activity.page);
            intent.putExtra("Command", activity.command);
            intent.putExtra("CommandStr", activity.commandStr);
            intent.putExtra("SideFlag", activity.sideFlag);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
