/*
 * Toggles the board's running flag and reports the new mode in a notice dialog. Turning it off
 * shows the qp_movemode text. Turning it on rewinds a finished record and shows the qp_automode
 * text plus the current sleep interval, with OK wired to StartWorkerClickListener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class QipuModeToggleListener implements View.OnClickListener {
    final QipuActivity activity;

    QipuModeToggleListener(QipuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // running is cleared before the dialog appears, so the board stops being in running mode
        // even if the dialog is never confirmed.
        if (this.activity.board.running) {
            this.activity.board.running = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.sys_notice));
            builder.setMessage(this.activity.getResources().getString(R.string.qp_movemode));
            builder.setPositiveButton("OK", new NoopByClickListener(this));
            builder.show();
        } else {
            this.activity.board.running = true;
            // If the index has already reached moveCount, it rewinds to 0 so auto mode starts
            // over; for example, moveCount 120 with moveIndex 120 becomes 0.
            if (this.activity.board.moveIndex == this.activity.board.board.moveCount) {
                this.activity.board.moveIndex = 0;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.sys_notice));
            String message = this.activity.getResources().getString(R.string.qp_automode);
            // qpSleepTime is divided by 1000.0 for display with the seconds label, so 10000 shows
            // as 10.0.
            message += this.activity.getResources().getString(R.string.qp_sleeptime) + this.activity.board.settings.qpSleepTime / 1000.0 + this.activity.getResources().getString(R.string.qp_second);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new StartWorkerClickListener(this));
            builder.show();
        }

    }
}
