package com.fendetro.app;

import android.view.View;

final class RecordPrevClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordPrevClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Moves back one step but never below 0; index 0 is still read from comments.
		if (activity.boardView.moveIndex > 0) {
			activity.boardView.moveIndex -= 1;
		}
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
