/*
 * Click listener that opens TitleListActivity from the held TitleActivity, leaving that activity
 * running underneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ChinaTitleClickListener implements View.OnClickListener {
    private TitleActivity activity;

    ChinaTitleClickListener(TitleActivity titleActivity) {
        this.activity = titleActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TitleListActivity.class);
        // TitleFlag 1 marks this path; WorldTitleClickListener opens the same screen with 0.
        intent.putExtra("TitleFlag", 1);
        activity.startActivity(intent);
    }
}
