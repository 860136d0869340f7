/*
 * Opens the update screen when the dialog button is pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduNoSlideUpdateListener implements DialogInterface.OnClickListener {
	private PuduNoSlideCActivity activity;

	PuduNoSlideUpdateListener(PuduNoSlideCActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		// The calling activity is not finished, so going back returns to it.
		activity.startActivity(intent);
	}
}
