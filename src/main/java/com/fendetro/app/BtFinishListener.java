/*
 * Dialog button handler that closes the activity held by the LoginClickListener given at
 * construction by calling its finish().
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class BtFinishListener implements DialogInterface.OnClickListener {
	private LoginClickListener holder;
	
	BtFinishListener(LoginClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.activity.finish();
	}
}
