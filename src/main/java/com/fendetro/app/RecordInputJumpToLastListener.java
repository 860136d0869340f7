/*
 * Moves the RecordInputMIDActivity board view to its last recorded move, redrawing and refreshing
 * the info text only if the index changes.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputJumpToLastListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputJumpToLastListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// When the view already shows moveCount, the press does nothing.
		if (activity.boardView.moveIndex != activity.boardView.board.moveCount) {
			activity.boardView.moveIndex = activity.boardView.board.moveCount;
			activity.boardView.postInvalidate();
			activity.refreshInfoText();
		}
	}
}
