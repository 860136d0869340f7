/*
 * Opens PuduInfoActivity, passing the record screen's move count, total count, side flag, step
 * info, the black and white move strings and the stored response. PuduFlag is fixed at 2.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class OpenPuduInfoListener implements View.OnClickListener {
    private PuduNoSlideCActivity activity;

    OpenPuduInfoListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick( View view ) {
        Intent infoIntent = new Intent();
        infoIntent.setClass( activity, PuduInfoActivity.class );
        infoIntent.putExtra( "TotalNumber", activity.moveCount );
        infoIntent.putExtra( "TotalQPNumber", activity.totalCount );
        // Sending DispFlag 0 is what separates this from OpenPuduInfoDisplayListener, which sends
        // 1.
        infoIntent.putExtra( "DispFlag", 0 );
        infoIntent.putExtra( "PuduFlag", 2 );
        infoIntent.putExtra( "SideFlag", activity.sideFlag );
        infoIntent.putExtra( "StepInfo", activity.stepInfo );
        infoIntent.putExtra( "BlackStr", activity.blackMoves );
        infoIntent.putExtra( "WhiteStr", activity.whiteMoves );
        infoIntent.putExtra( "ListString", activity.response );
        activity.startActivity( infoIntent );
    }
}
