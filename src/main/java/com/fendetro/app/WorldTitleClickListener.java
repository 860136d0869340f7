/*
 * Click listener that opens TitleListActivity from the held TitleActivity, leaving that activity
 * running underneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class WorldTitleClickListener implements View.OnClickListener {
    private TitleActivity activity;

    WorldTitleClickListener(TitleActivity titleActivity) {
        this.activity = titleActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TitleListActivity.class);
        // TitleFlag 0 marks this path; ChinaTitleClickListener opens the same screen with 1.
        intent.putExtra("TitleFlag", 0);
        activity.startActivity(intent);
    }
}
