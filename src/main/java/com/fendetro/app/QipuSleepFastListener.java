/*
 * Does one of two things depending on the board's running flag. While running, it sets the sleep
 * time to 200, saves the settings and toasts the new interval. When stopped, it jumps to the end
 * of the record and refreshes the info display.
 */
package com.fendetro.app;

import android.view.View;

final class QipuSleepFastListener implements View.OnClickListener {
    private QipuActivity activity;

    QipuSleepFastListener( QipuActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        if (this.activity.board.running == true) {
            // The value is saved at once, so it persists, and 200 / 1000.0 appears in the toast as
            // 0.2.
            this.activity.board.settings.qpSleepTime = 200;
            this.activity.board.settings.saveConfig();
            String message = this.activity.getResources().getString(R.string.qp_sleeptime);
            message += this.activity.board.settings.qpSleepTime / 1000.0 + this.activity.getResources().getString(R.string.qp_second);
            this.activity.showToast(message);
        } else {
            // moveCount is the index past the final move, the same value the mode toggle treats as
            // the end.
            this.activity.board.moveIndex = this.activity.board.board.moveCount;
            this.activity.refreshInfo();
        }

    }
}
