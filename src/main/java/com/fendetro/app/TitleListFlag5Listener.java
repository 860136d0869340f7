/*
 * Opens TitleListActivity with TitleFlag 5 and no other extras. TitleActivity is not finished, so
 * it stays on the back stack beneath the list screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 标题页按钮点击:以 TitleFlag=5 打开 TitleListActivity
final class TitleListFlag5Listener implements View.OnClickListener {

    private TitleActivity activity;

    TitleListFlag5Listener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TitleListActivity.class);
        intent.putExtra("TitleFlag", 5);
        activity.startActivity(intent);
    }
}
