/*
 * Dialog button that opens SysUpdateActivity on top of the current screen, without finishing the
 * current activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduWholeSysUpdateListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;

	PuduWholeSysUpdateListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		activity.startActivity(intent);
	}
}
