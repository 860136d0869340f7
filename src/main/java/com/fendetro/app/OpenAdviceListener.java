/*
 * On click, creates a new AppConfig and calls loadConfig. It then starts SysAdviceActivity from
 * the main activity through an explicit Intent carrying no extras, and the current activity is not
 * finished.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenAdviceListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenAdviceListener( FendeTroActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        AppConfig config = new AppConfig();
        config.loadConfig();
        Intent infoIntent = new Intent();
        infoIntent.setClass( this.activity, SysAdviceActivity.class );
        this.activity.startActivity( infoIntent );
    }
}
