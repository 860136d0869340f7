/*
 * Dialog button handler that picks firstTouchIndex when its move code starts with 'W' and
 * otherwise falls back to secondTouchIndex unchecked. It sets selectedIndex and then calls
 * advanceStep.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSetWhiteListener implements DialogInterface.OnClickListener {
    private PuduNoSlideCActivity activity;

    PuduSetWhiteListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        int chosen;
        if ( activity.moveCodes[activity.firstTouchIndex].charAt(0) == 'W' ) {
            chosen = activity.firstTouchIndex;
        } else {
            chosen = activity.secondTouchIndex;
        }
        activity.selectedIndex = chosen;
        activity.advanceStep();
    }

}
