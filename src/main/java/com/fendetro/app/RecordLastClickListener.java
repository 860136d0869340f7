/*
 * Jumps the record to its last move, shows that move's comment, redraws the board and refreshes
 * the info text.
 */
package com.fendetro.app;

import android.view.View;

final class RecordLastClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordLastClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Jumps to moveCount, which must be a valid comments index.
		activity.boardView.moveIndex = activity.boardView.board.moveCount;
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		// The redraw is posted after the comment text is set.
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
