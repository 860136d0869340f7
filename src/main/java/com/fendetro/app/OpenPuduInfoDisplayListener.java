/*
 * Opens PuduInfoActivity with a snapshot of the record screen's state: move count, total count,
 * side flag, step info, the black and white move strings and the last response. PuduFlag is fixed
 * at 2.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenPuduInfoDisplayListener implements View.OnClickListener {
    private PuduNoSlideCActivity activity;

    OpenPuduInfoDisplayListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent displayIntent = new Intent();
        displayIntent.setClass( activity, PuduInfoActivity.class );
        displayIntent.putExtra( "TotalNumber", activity.moveCount );
        displayIntent.putExtra( "TotalQPNumber", activity.totalCount );
        // DispFlag 1 is the only difference from OpenPuduInfoListener, which sends 0 with the same
        // other extras.
        displayIntent.putExtra( "DispFlag", 1 );
        displayIntent.putExtra( "PuduFlag", 2 );
        displayIntent.putExtra( "SideFlag", activity.sideFlag );
        displayIntent.putExtra( "StepInfo", activity.stepInfo );
        displayIntent.putExtra( "BlackStr", activity.blackMoves );
        displayIntent.putExtra( "WhiteStr", activity.whiteMoves );
        displayIntent.putExtra( "ListString", activity.response );
        activity.startActivity( displayIntent );
    }
}
