/*
 * Dialog button listener holding a RecordItemClickListener whose click handler is empty, so the
 * button only closes the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordItemNoOpListener implements DialogInterface.OnClickListener {
    private RecordItemClickListener owner;

    RecordItemNoOpListener(RecordItemClickListener itemClickListener) {
        this.owner = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
