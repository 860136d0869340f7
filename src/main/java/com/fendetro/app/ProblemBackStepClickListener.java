package com.fendetro.app;

import android.view.View;

final class ProblemBackStepClickListener implements View.OnClickListener {
	private ProblemRIGHTOneActivity activity;

	ProblemBackStepClickListener(ProblemRIGHTOneActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Steps the position back by ten moves, clamped at zero. Example: 7 becomes 0, 25 becomes
		// 15.
		activity.qipuView.moveIndex = activity.qipuView.moveIndex - 10;
		activity.qipuView.moveIndex = activity.qipuView.moveIndex > 0 ? activity.qipuView.moveIndex : 0;
		activity.qipuView.postInvalidate();
	}
}
