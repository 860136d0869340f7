package com.fendetro.app;

import android.content.DialogInterface;

final class ClearLockDialogListener implements DialogInterface.OnClickListener {
    private PuduMIDEmptySumListener activity;

    ClearLockDialogListener(PuduMIDEmptySumListener sumListener) {
        this.activity = sumListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Overwrites the board's move record with this fixed move string, then refreshes so the
        // view matches the new record.
        activity.activity.qipuView.board.moveString = "BkoABknABlmABmnABkpA";
        activity.activity.reloadBoard();
    }
}
