/*
 * Opens TitleListActivity with TitleFlag 4 and no other extras. TitleActivity is not finished, so
 * it stays on the back stack beneath the list screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 标题页按钮点击:以 TitleFlag=4 打开 TitleListActivity
final class TitleListFlag4Listener implements View.OnClickListener {

    private TitleActivity activity;

    TitleListFlag4Listener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TitleListActivity.class);
        intent.putExtra("TitleFlag", 4);
        activity.startActivity(intent);
    }
}
