/*
 * On a dialog click, starts SysUpdateActivity from the held PuduNoSlideWActivity. The current
 * activity is not finished, so it stays beneath the new screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenUpdateClickListener implements DialogInterface.OnClickListener {
	private PuduNoSlideWActivity activity;
	OpenUpdateClickListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		activity.startActivity(intent);
	}
}
