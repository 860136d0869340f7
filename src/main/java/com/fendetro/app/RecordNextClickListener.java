package com.fendetro.app;

import android.view.View;

final class RecordNextClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordNextClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Moves forward one step, never past lastStep, so stepList must hold an entry at lastStep.
		if (activity.boardView.currentStep < activity.boardView.moveHistory.lastStep) {
			activity.boardView.currentStep += 1;
		}
		String theNextStep = activity.boardView.moveHistory.stepList[activity.boardView.currentStep];
		activity.recordText.setText(theNextStep);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
