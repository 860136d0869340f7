/*
 * Another dialog button handler for RecordInputMIDActivity with no effect; the click leaves the
 * board view and the activity as they were.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// RecordInputMIDActivity 对话框按钮 — 空操作
final class RecordInputMIDRetryDialogNoOpListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    private RecordInputMIDActivity activity;

    RecordInputMIDRetryDialogNoOpListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
