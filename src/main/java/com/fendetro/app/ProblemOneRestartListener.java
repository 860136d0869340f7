/*
 * Dialog button handler that restarts ProblemOneActivity at its first problem. It copies the
 * current SourceFlag, PuduStr, SubCode and MaxNumber into a new intent and sets GPNumber to 1. It
 * then starts the new activity and finishes the current one.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class ProblemOneRestartListener implements DialogInterface.OnClickListener {
	private ProblemOneActivity activity;
	
	ProblemOneRestartListener(ProblemOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, ProblemOneActivity.class);
		intent.putExtra("SourceFlag", activity.sourceFlag);
		intent.putExtra("PuduStr", activity.puduStr);
		intent.putExtra("SubCode", activity.subCode);
		intent.putExtra("GPNumber", 1);
		intent.putExtra("MaxNumber", activity.maxNumber);
		activity.startActivity(intent);
		activity.finish();
	}
}
