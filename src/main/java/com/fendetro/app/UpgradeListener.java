/*
 * Opens SysUpdateActivity from the held RecordInputMIDActivity when the dialog button is pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class UpgradeListener implements DialogInterface.OnClickListener {
    private RecordInputMIDActivity activity;

    UpgradeListener(RecordInputMIDActivity recordInputMIDActivity) {
        this.activity = recordInputMIDActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, SysUpdateActivity.class);
        // The current activity is not finished, so it stays underneath the update screen.
        activity.startActivity(intent);
    }
}
