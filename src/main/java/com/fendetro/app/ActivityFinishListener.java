/*
 * Closes the hosting activity when the dialog button is pressed, reaching the activity through the
 * stored CourseBranchClickListener.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ActivityFinishListener implements DialogInterface.OnClickListener {
	
	private CourseBranchClickListener activityHolder;
	
	ActivityFinishListener(CourseBranchClickListener holder) {
		activityHolder = holder;
	}
	
	public final void onClick(DialogInterface dialog, int which) {		
		activityHolder.activity.finish();
	}
}
