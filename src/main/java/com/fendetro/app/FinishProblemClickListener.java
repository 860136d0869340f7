/*
 * Dialog click handler that calls finish on the ProblemOneActivity it was built with, whichever
 * button was pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FinishProblemClickListener implements DialogInterface.OnClickListener {
	private ProblemOneActivity activity;
	FinishProblemClickListener(ProblemOneActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}
}
