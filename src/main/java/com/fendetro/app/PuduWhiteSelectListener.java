/*
 * Handles the White choice between the two matching moves by setting the selected index and
 * opening that move.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduWhiteSelectListener implements DialogInterface.OnClickListener {
    private PuduSelectActivity activity;

    PuduWhiteSelectListener(PuduSelectActivity puduSelectActivity) {
        this.activity = puduSelectActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses firstMatch when its label starts with W; otherwise it assumes secondMatch is the
        // White one.
        activity.selectedIndex = (activity.moveLabels[activity.firstMatch].charAt(0) == 'W')
                ? activity.firstMatch : activity.secondMatch;
        activity.openSelectedMove();
    }
}
