/*
 * Dialog button handler tied to a SystemUpgradeSdClickListener; its click body is empty, so
 * pressing the button runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class UpgradeDialogListener implements DialogInterface.OnClickListener {
	
	private SystemUpgradeSdClickListener upgradeDialogHost;
	
	UpgradeDialogListener(SystemUpgradeSdClickListener us) {
		upgradeDialogHost = us;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
