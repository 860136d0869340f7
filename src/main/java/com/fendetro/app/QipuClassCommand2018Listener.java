/*
 * Opens page 1 of QipuListActivity with command "2018" and an empty CommandStr. It does not call
 * finish, so the class screen stays on the back stack. No SideFlag extra is sent.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 打开命令 2018 对应的棋谱列表第 1 页
final class QipuClassCommand2018Listener implements View.OnClickListener {

    private QipuClassActivity activity;

    QipuClassCommand2018Listener(QipuClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QipuListActivity.class);
        intent.putExtra("ListPage", 1);
        intent.putExtra("Command", "2018");
        intent.putExtra("CommandStr", "");
        activity.startActivity(intent);
    }
}
