/*
 * Starts SysShowTextActivity with a Number extra of 99. Putting the extra before setClass has no
 * effect on the result, since both calls only fill the same Intent.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenSysShowTextListener implements View.OnClickListener {
    private FendeTroActivity activity;

    OpenSysShowTextListener( FendeTroActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.putExtra( "Number", 99 );
        infoIntent.setClass( activity, SysShowTextActivity.class );
        activity.startActivity( infoIntent );
    }
}
