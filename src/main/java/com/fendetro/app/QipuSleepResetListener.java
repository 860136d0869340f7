/*
 * While the board is running, sets the sleep time to 10000, saves the settings and toasts the
 * interval. Otherwise it jumps back to the start of the record and refreshes the info display.
 */
package com.fendetro.app;

import android.view.View;

final class QipuSleepResetListener implements View.OnClickListener {
    private QipuActivity activity;

    QipuSleepResetListener( QipuActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        if (this.activity.board.running == true) {
            // The value is saved immediately, and 10000 / 1000.0 is shown in the toast as 10.0.
            this.activity.board.settings.qpSleepTime = 10000;
            this.activity.board.settings.saveConfig();
            String message = this.activity.getResources().getString(R.string.qp_sleeptime);
            message += this.activity.board.settings.qpSleepTime / 1000.0 + this.activity.getResources().getString(R.string.qp_second);
            this.activity.showToast(message);
        } else {
            // moveIndex 0 is the start of the record, before any move.
            this.activity.board.moveIndex = 0;
            this.activity.refreshInfo();
        }
    }
}
