/*
 * Advances the record ten moves, then shows that move's comment, redraws the board and refreshes
 * the info text.
 */
package com.fendetro.app;

import android.view.View;

final class RecordForwardTenClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordForwardTenClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Forward ten steps, capped at moveCount. Example: step 95 with moveCount 100 gives 100.
		activity.boardView.moveIndex += 10;
		activity.boardView.moveIndex = (activity.boardView.moveIndex > activity.boardView.board.moveCount) ? activity.boardView.board.moveCount : activity.boardView.moveIndex;
		// The capped index can equal moveCount, so comments needs moveCount + 1 entries.
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
