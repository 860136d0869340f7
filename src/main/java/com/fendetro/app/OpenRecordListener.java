/*
 * On click, loads a new AppConfig and starts one of two record activities, chosen by the
 * fullScreen setting.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenRecordListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenRecordListener( FendeTroActivity reference ) {
        this.activity = reference;
    }

    @Override
    public final void onClick( View view ) {
        AppConfig config = new AppConfig();
        config.loadConfig();
        Intent recordIntent = new Intent();
        // A fullScreen value of 1 picks RecordInputMIDActivity, and 0 or any other value picks
        // RecordActivity.
        boolean fullScreen = config.fullScreen == 1;
        if ( fullScreen ) {
            recordIntent.setClass( this.activity, RecordInputMIDActivity.class );
        } else {
            recordIntent.setClass( this.activity, RecordActivity.class );
        }
        // Step 0 and empty strings for the other five keys give the record screen zero or empty
        // values for every key passed here.
        recordIntent.putExtra( "Step", 0 );
        recordIntent.putExtra( "StepInfo", "" );
        recordIntent.putExtra( "FileName", "" );
        recordIntent.putExtra( "HeadInfo", "" );
        recordIntent.putExtra( "MarkInfo", "" );
        recordIntent.putExtra( "Comments", "" );
        this.activity.startActivity( recordIntent );
    }
}
