package com.fendetro.app;

import android.view.View;

final class RecordForwardTenClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordForwardTenClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Forward ten steps, capped at lastStep. Example: step 95 with lastStep 100 gives 100.
		activity.boardView.currentStep += 10;
		activity.boardView.currentStep = (activity.boardView.currentStep > activity.boardView.moveHistory.lastStep) ? activity.boardView.moveHistory.lastStep : activity.boardView.currentStep;
		String theNextStep = activity.boardView.moveHistory.stepList[activity.boardView.currentStep];
		activity.recordText.setText(theNextStep);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
