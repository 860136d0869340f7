/*
 * Starts FusekiActivity from the main activity with FCode and FName set to empty strings and
 * Fuseki01 through Fuseki03 set to 0. The opened screen therefore receives these five keys with
 * empty or zero values rather than finding them absent.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenFusekiListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenFusekiListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.setClass( activity, FusekiActivity.class );
        infoIntent.putExtra( "FCode", "" );
        infoIntent.putExtra( "FName", "" );
        infoIntent.putExtra( "Fuseki01", 0 );
        infoIntent.putExtra( "Fuseki02", 0 );
        infoIntent.putExtra( "Fuseki03", 0 );
        activity.startActivity( infoIntent );
    }
}
