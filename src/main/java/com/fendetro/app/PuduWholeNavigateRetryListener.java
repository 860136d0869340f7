/*
 * Dialog button handler that leaves PuduWholeActivity. playMode 0 selects PuduActivity, and any
 * other value selects PuduMIDActivity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduWholeNavigateRetryListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeNavigateRetryListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		
		if(activity.playMode == 0)
			intent.setClass(activity, PuduActivity.class);
		else
			intent.setClass(activity, PuduMIDActivity.class);
		
		activity.startActivity(intent);
		// Finishing drops this screen, so the back button does not lead back to it.
		activity.finish();
	}
}
