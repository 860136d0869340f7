/*
 * Dialog button that opens the play screen chosen by activity.playMode: 0 opens PuduActivity and
 * any other value opens PuduMIDActivity. The current activity is then finished, so Back does not
 * return to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduWholeOpenListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;

	PuduWholeOpenListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		if (activity.playMode == 0) {
			intent.setClass(activity, PuduActivity.class);
		} else {
			intent.setClass(activity, PuduMIDActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
