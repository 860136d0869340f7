/*
 * Opens the update screen from the host's system activity when the dialog button is pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class HostUpdateDialogListener implements DialogInterface.OnClickListener {
	private SystemCheckClickListener host;

	HostUpdateDialogListener(SystemCheckClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(host.systemActivity, SysUpdateActivity.class);
		// The system activity is not finished, so going back returns to it.
		host.systemActivity.startActivity(intent);
	}
}
