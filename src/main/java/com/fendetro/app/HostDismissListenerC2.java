/*
 * Handles one dialog button click with an empty body, so pressing it runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class HostDismissListenerC2 implements DialogInterface.OnClickListener {
	private SystemCheckClickListener host;

	HostDismissListenerC2(SystemCheckClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
