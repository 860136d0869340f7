/*
 * Starts PlayerActivity from the main activity through an explicit Intent with no extras, leaving
 * the current activity running.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenPlayerListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenPlayerListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.setClass( this.activity, PlayerActivity.class );
        this.activity.startActivity( infoIntent );
    }
}
