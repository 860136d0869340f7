/*
 * Dialog button handler that leaves PuduWholeActivity. A playMode of 0 opens PuduActivity, and any
 * other value opens PuduMIDActivity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduWholeNavigateDefaultListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeNavigateDefaultListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		
		if(activity.playMode == 0)
			intent.setClass(activity, PuduActivity.class);
		else
			intent.setClass(activity, PuduMIDActivity.class);
		
		activity.startActivity(intent);
		// Finishing removes this screen, so the back button does not return to it.
		activity.finish();
	}
}
