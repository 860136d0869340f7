/*
 * Starts TitleActivity from the main activity through an explicit Intent that carries no extras,
 * and the current activity stays running.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenTitleListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenTitleListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.setClass( activity, TitleActivity.class );
        activity.startActivity( infoIntent );
    }
}
