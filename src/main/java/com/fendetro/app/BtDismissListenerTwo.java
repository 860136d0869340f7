/*
 * Dialog button handler whose click does nothing; the LoginClickListener given at construction is
 * only held.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class BtDismissListenerTwo implements DialogInterface.OnClickListener {
	private LoginClickListener holder;
	
	BtDismissListenerTwo(LoginClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
