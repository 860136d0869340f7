/*
 * Dialog button handler that leaves PuduNoSlideWActivity. A mode of 0 opens PuduActivity, and any
 * other value opens PuduMIDActivity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class PuduNoSlideWNavigateListenerThree implements DialogInterface.OnClickListener {
	private PuduNoSlideWActivity activity;
	
	PuduNoSlideWNavigateListenerThree(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		
		if(activity.mode == 0)
			intent.setClass(activity, PuduActivity.class);
		else
			intent.setClass(activity, PuduMIDActivity.class);
		
		activity.startActivity(intent);
		// Finishing removes this screen, so the back button does not lead back to it.
		activity.finish();
	}
}
