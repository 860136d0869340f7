/*
 * Reloads the game list by launching a new QipuListActivity with the same command, CommandStr and
 * SideFlag and finishing the current one. Unlike the paging listeners, it has no guard and leaves
 * page unchanged.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 对局列表页:跳到末页重新加载列表
final class QipuListRefreshListener implements View.OnClickListener {

    private QipuListActivity activity;

    QipuListRefreshListener(QipuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QipuListActivity.class);
        // pageCount is passed as ListPage, so the reload opens the last page.
        intent.putExtra("ListPage", activity.pageCount);
        intent.putExtra("Command", activity.command);
        intent.putExtra("CommandStr", activity.commandStr);
        intent.putExtra("SideFlag", activity.sideFlag);
        activity.startActivity(intent);
        activity.finish();
    }
}
