package com.fendetro.app;

import android.view.View;

final class RecordLastClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordLastClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Jumps to lastStep, which must be a valid stepList index.
		activity.boardView.moveIndex = activity.boardView.board.moveCount;
		String theNextStep = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(theNextStep);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
