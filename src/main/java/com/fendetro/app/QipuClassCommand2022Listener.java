/*
 * Opens page 1 of QipuListActivity with command "2022" and an empty CommandStr. It does not call
 * finish, so the class screen stays on the back stack. No SideFlag extra is sent.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 打开命令 2022 对应的棋谱列表第 1 页
final class QipuClassCommand2022Listener implements View.OnClickListener {

    private QipuClassActivity activity;

    QipuClassCommand2022Listener(QipuClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, QipuListActivity.class);
        intent.putExtra("ListPage", 1);
        intent.putExtra("Command", "2022");
        intent.putExtra("CommandStr", "");
        activity.startActivity(intent);
    }
}
