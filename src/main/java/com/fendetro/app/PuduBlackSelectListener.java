/*
 * Handles the Black choice between the two matching moves by setting the selected index and
 * opening that move.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduBlackSelectListener implements DialogInterface.OnClickListener {
    private PuduSelectActivity activity;

    PuduBlackSelectListener(PuduSelectActivity puduSelectActivity) {
        this.activity = puduSelectActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses firstMatch when its label starts with B; otherwise it assumes secondMatch is the
        // Black one.
        activity.selectedIndex = (activity.moveLabels[activity.firstMatch].charAt(0) == 'B')
                ? activity.firstMatch : activity.secondMatch;
        activity.openSelectedMove();
    }
}
