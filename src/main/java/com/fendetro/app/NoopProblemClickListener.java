/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps the
 * ProblemOneActivity it was given.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopProblemClickListener implements DialogInterface.OnClickListener {
	private ProblemOneActivity activity;
	NoopProblemClickListener(ProblemOneActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {}
}
