/*
 * Dialog button handler that starts SysUpdateActivity from the host ChangePwdClickListener's
 * activity. That activity is not finished, so it stays beneath the update screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class SysUpdateLaunchListener implements DialogInterface.OnClickListener {

	private ChangePwdClickListener host;

	SysUpdateLaunchListener(ChangePwdClickListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent();

		intent.setClass(host.activity, SysUpdateActivity.class);
		host.activity.startActivity(intent);

	}

}
