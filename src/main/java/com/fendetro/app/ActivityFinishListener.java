package com.fendetro.app;

import android.content.DialogInterface;

final class ActivityFinishListener implements DialogInterface.OnClickListener {
	
	private CourseBranchClickListener activityHolder;
	
	ActivityFinishListener(CourseBranchClickListener ah) {
		activityHolder = ah;
	}
	
	public final void onClick(DialogInterface u, int v) {		
		activityHolder.activity.finish();
	}
}
