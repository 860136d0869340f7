/*
 * Dialog button handler whose click does nothing; it only stores the LoginClickListener passed to
 * its constructor.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class BtDismissListenerSix implements DialogInterface.OnClickListener {
	private LoginClickListener holder;
	
	BtDismissListenerSix(LoginClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
