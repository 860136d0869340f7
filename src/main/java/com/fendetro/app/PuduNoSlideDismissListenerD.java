/*
 * Leaves the activity for a board screen chosen by its mode.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduNoSlideDismissListenerD implements DialogInterface.OnClickListener {
	private PuduNoSlideCActivity activity;

	PuduNoSlideDismissListenerD(PuduNoSlideCActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// A mode of 0 opens PuduActivity, and any other value opens PuduMIDActivity; the current
		// activity is then finished so back does not return to it.
		if (activity.mode == 0)
			intent.setClass(activity, PuduActivity.class);
		else
			intent.setClass(activity, PuduMIDActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
