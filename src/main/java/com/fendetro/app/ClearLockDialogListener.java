/*
 * Dialog button handler that replaces the board's move string, reached through the holder's
 * activity, with a fixed value.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ClearLockDialogListener implements DialogInterface.OnClickListener {
    private PuduMIDEmptySumListener holder;

    ClearLockDialogListener(PuduMIDEmptySumListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.qipuView.board.moveString = "BkoABknABlmABmnABkpA";
        // Runs after the assignment so the reload sees the new move string.
        holder.activity.reloadBoard();
    }
}
