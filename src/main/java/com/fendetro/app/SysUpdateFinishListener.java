/*
 * Dialog button handler that finishes the activity held by its ChangePwdClickListener host.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysUpdateFinishListener implements DialogInterface.OnClickListener {

	private ChangePwdClickListener host;

	SysUpdateFinishListener(ChangePwdClickListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.finish();

	}

}
