package com.fendetro.app;

import android.view.View;

/**
 * Zeroes the problem view's move position and asks for a redraw from any thread.
 */
final class ProblemResetClickListener implements View.OnClickListener {
	private ProblemRIGHTOneActivity activity;

	ProblemResetClickListener(ProblemRIGHTOneActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		activity.qipuView.moveIndex = 0;
		activity.qipuView.postInvalidate();
	}
}
