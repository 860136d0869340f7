package com.fendetro.app;

import android.view.View;

final class RecordFirstClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordFirstClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Goes to step 0, so stepList must not be empty.
		activity.boardView.moveIndex = 0;
		String theNextStep = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(theNextStep);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
