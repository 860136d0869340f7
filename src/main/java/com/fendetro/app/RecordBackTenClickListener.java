/*
 * Steps the record back ten moves, then shows that move's comment, redraws the board and refreshes
 * the info text.
 */
package com.fendetro.app;

import android.view.View;

final class RecordBackTenClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordBackTenClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		activity.boardView.moveIndex -= 10;
		// Clamps at zero; for example, index 7 drops to -3 and becomes 0, and 25 becomes 15.
		activity.boardView.moveIndex = activity.boardView.moveIndex > 0 ? activity.boardView.moveIndex : 0;
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
