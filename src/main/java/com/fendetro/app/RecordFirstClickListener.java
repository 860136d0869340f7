/*
 * Jumps the record to its first move, shows that move's comment, redraws the board and refreshes
 * the info text.
 */
package com.fendetro.app;

import android.view.View;

final class RecordFirstClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordFirstClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Goes to step 0, so comments must not be empty.
		activity.boardView.moveIndex = 0;
		String comment = activity.boardView.board.comments[activity.boardView.moveIndex];
		activity.recordText.setText(comment);
		// The redraw is posted after the comment text is set.
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
