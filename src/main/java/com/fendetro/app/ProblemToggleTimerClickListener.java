/*
 * Starts or stops the problem view's playback thread, using the view's running flag.
 */
package com.fendetro.app;

import android.view.View;

final class ProblemToggleTimerClickListener implements View.OnClickListener {
	private ProblemRIGHTOneActivity activity;

	ProblemToggleTimerClickListener(ProblemRIGHTOneActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		if (activity.qipuView.running) {
			// Stopping only clears the flag, so the running thread has to check it to end.
			activity.qipuView.running = false;
		} else {
			// The flag is set before the thread starts, so the thread sees it as true from its
			// first check.
			activity.qipuView.running = true;
			new Thread(activity.qipuView).start();
		}
	}
}
