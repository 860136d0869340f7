/*
 * On click, loads a fresh AppConfig and starts one of two FAQ activities, chosen by the configured
 * language.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenFaqListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenFaqListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        AppConfig config = new AppConfig();
        config.loadConfig();
        Intent infoIntent = new Intent();
        // A language of 0 picks SysFaqCActivity, and any other value, such as 1, picks
        // SysFaqEActivity.
        boolean chinese = config.language == 0;
        if ( chinese ) {
            infoIntent.setClass( activity, SysFaqCActivity.class );
        } else {
            infoIntent.setClass( activity, SysFaqEActivity.class );
        }
        activity.startActivity( infoIntent );
    }
}
