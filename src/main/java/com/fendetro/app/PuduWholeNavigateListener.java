/*
 * Dialog button handler that leaves PuduWholeActivity. When playMode is 0 it opens PuduActivity,
 * otherwise PuduMIDActivity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduWholeNavigateListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeNavigateListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		
		if(activity.playMode == 0)
			intent.setClass(activity, PuduActivity.class);
		else
			intent.setClass(activity, PuduMIDActivity.class);
		
		activity.startActivity(intent);
		// Finishing removes this screen from the back stack, so returning skips it.
		activity.finish();
	}
}
