/*
 * Dialog button handler for RecordInputMIDActivity whose click has no effect; unlike
 * RecordInputMIDCloseListener, it does not finish the activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;

// RecordInputMIDActivity 对话框按钮 — 空操作
final class RecordInputMIDExitDialogNoOpListener implements DialogInterface.OnClickListener {

    @SuppressWarnings("unused")
    private RecordInputMIDActivity activity;

    RecordInputMIDExitDialogNoOpListener(RecordInputMIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
