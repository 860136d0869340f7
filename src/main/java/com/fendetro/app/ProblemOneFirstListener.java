/*
 * Dialog button handler that jumps to problem 1 of the current set by starting a new
 * ProblemOneActivity with the same source, set code and maximum.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class ProblemOneFirstListener implements DialogInterface.OnClickListener{
	private ProblemOneActivity activity;
	
	ProblemOneFirstListener(ProblemOneActivity p) {  
        this.activity = p;
    }  
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, ProblemOneActivity.class);
		intent.putExtra("SourceFlag", activity.sourceFlag);
		intent.putExtra("PuduStr", activity.puduStr);
		intent.putExtra("SubCode", activity.subCode);
		intent.putExtra("GPNumber", 1);
		intent.putExtra("MaxNumber", activity.maxNumber);
		activity.startActivity(intent);
		// Finishing after the start replaces the screen instead of stacking one screen per jump.
		activity.finish();
	}
}
