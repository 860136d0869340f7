/*
 * Dialog button listener holding a RecordInputMIDActivity whose click handler is empty, so
 * pressing the button only closes the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ExceptionOkListener implements DialogInterface.OnClickListener {
    private RecordInputMIDActivity activity;

    ExceptionOkListener(RecordInputMIDActivity recordInputMIDActivity) {
        this.activity = recordInputMIDActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
