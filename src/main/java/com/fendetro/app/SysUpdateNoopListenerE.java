/*
 * Dialog button handler whose onClick returns immediately, so the button only dismisses its
 * dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysUpdateNoopListenerE implements DialogInterface.OnClickListener {

	private ChangePwdClickListener host;

	SysUpdateNoopListenerE(ChangePwdClickListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		return;

	}

}
