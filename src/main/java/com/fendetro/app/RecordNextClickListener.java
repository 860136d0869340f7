package com.fendetro.app;

import android.view.View;

final class RecordNextClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordNextClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Moves forward one step, never past moveCount, so comments must hold an entry at moveCount.
		if (activity.boardView.moveIndex < activity.boardView.board.moveCount) {
			activity.boardView.moveIndex += 1;
		}
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
