/*
 * Opens TitleListActivity with TitleFlag 2 and no other extras. TitleActivity is not finished, so
 * it stays on the back stack beneath the list screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

// 标题页按钮点击:以 TitleFlag=2 打开 TitleListActivity
final class TitleListFlag2Listener implements View.OnClickListener {

    private TitleActivity activity;

    TitleListFlag2Listener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TitleListActivity.class);
        intent.putExtra("TitleFlag", 2);
        activity.startActivity(intent);
    }
}
