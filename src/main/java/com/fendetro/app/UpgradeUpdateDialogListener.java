/*
 * Opens SysUpdateActivity when the dialog button is pressed, using the systemActivity of the
 * stored SystemUpgradeSdClickListener as context and starter.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class UpgradeUpdateDialogListener implements DialogInterface.OnClickListener {
	
	private SystemUpgradeSdClickListener upgradeDialogHost;
	
	UpgradeUpdateDialogListener(SystemUpgradeSdClickListener holder) {
		upgradeDialogHost = holder;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(upgradeDialogHost.systemActivity, SysUpdateActivity.class);
		upgradeDialogHost.systemActivity.startActivity(intent);
	}
}
