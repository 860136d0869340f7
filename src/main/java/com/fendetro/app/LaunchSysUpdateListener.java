/*
 * Dialog button handler that starts SysUpdateActivity from the owning listener's activity through
 * an explicit Intent with no extras. This handler does not finish the current activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class LaunchSysUpdateListener implements DialogInterface.OnClickListener {
    private CourseBranchClickListener owner;

    LaunchSysUpdateListener( CourseBranchClickListener ref ) {
        this.owner = ref;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        Intent launchIntent = new Intent();
        launchIntent.setClass(owner.activity, SysUpdateActivity.class);
        owner.activity.startActivity(launchIntent);
    }
}
