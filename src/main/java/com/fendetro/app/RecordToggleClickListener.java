/*
 * Cycles the board's move-number mode and redraws the board.
 */
package com.fendetro.app;

import android.view.View;

final class RecordToggleClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordToggleClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// The mode goes 0, 1, 2, then back to 0.
		activity.boardView.moveNumberMode = (activity.boardView.moveNumberMode + 1) % 3;
		// The board is refreshed before the redraw, so the view draws with the new mode.
		activity.boardView.board.refreshBoard();
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
