/*
 * Dialog button handler that restarts the current problem by launching a fresh ProblemOneActivity
 * with the same GPNumber and set details, then finishing the current one, which discards the moves
 * played.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class ProblemOneRetryListener implements DialogInterface.OnClickListener{
	private ProblemOneActivity activity;
	
	ProblemOneRetryListener(ProblemOneActivity p) {  
        this.activity = p;
    }  
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, ProblemOneActivity.class);
		intent.putExtra("SourceFlag", activity.sourceFlag);
		intent.putExtra("PuduStr", activity.puduStr);
		intent.putExtra("SubCode", activity.subCode);
		intent.putExtra("GPNumber", activity.gpNumber);
		intent.putExtra("MaxNumber", activity.maxNumber);
		activity.startActivity(intent);
		activity.finish();
	}
}
