/*
 * Starts SystemActivity from the main activity through an explicit Intent with no extras, without
 * finishing the current activity.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenSystemListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenSystemListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.setClass( activity, SystemActivity.class );
        activity.startActivity( infoIntent );
    }
}
