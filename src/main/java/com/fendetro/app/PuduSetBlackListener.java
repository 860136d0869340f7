/*
 * Dialog button handler that chooses firstTouchIndex if its move code starts with 'B' and
 * otherwise takes secondTouchIndex without checking it. It stores the choice in selectedIndex and
 * then calls advanceStep.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSetBlackListener implements DialogInterface.OnClickListener {
    private PuduNoSlideCActivity activity;

    PuduSetBlackListener( PuduNoSlideCActivity ref ) {
        this.activity = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        int chosen;
        if ( activity.moveCodes[activity.firstTouchIndex].charAt(0) == 'B' ) {
            chosen = activity.firstTouchIndex;
        } else {
            chosen = activity.secondTouchIndex;
        }
        activity.selectedIndex = chosen;
        activity.advanceStep();
    }
}
