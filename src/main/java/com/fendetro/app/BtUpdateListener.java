/*
 * Dialog button handler that starts SysUpdateActivity from the LoginClickListener's activity; that
 * activity is not finished, so it stays beneath the new one.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class BtUpdateListener implements DialogInterface.OnClickListener {
	private LoginClickListener holder;
	
	BtUpdateListener(LoginClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(holder.activity, SysUpdateActivity.class);
		holder.activity.startActivity(intent);
	}
}
