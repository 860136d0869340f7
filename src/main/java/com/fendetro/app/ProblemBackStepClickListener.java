package com.fendetro.app;

import android.view.View;

final class ProblemBackStepClickListener implements View.OnClickListener {
	private ProblemRIGHTOneActivity activity;

	ProblemBackStepClickListener(ProblemRIGHTOneActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Steps the counter back by ten seconds, clamped at zero. Example: 7 becomes 0, 25 becomes
		// 15.
		activity.qipuView.seconds = activity.qipuView.seconds - 10;
		activity.qipuView.seconds = activity.qipuView.seconds > 0 ? activity.qipuView.seconds : 0;
		activity.qipuView.postInvalidate();
	}
}
