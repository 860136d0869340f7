package com.fendetro.app;

import android.view.View;

/**
 * Steps the displayed move back, then rebuilds the board and reapplies the file.
 */
final class RecordInputRedoListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputRedoListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// With no moves nothing is undone, but the board is still rebuilt and redrawn below.
		if (activity.board.board.moveCount > 0) {
			activity.board.moveIndex--;
			// each move takes four characters; a trailing space flips the side to play
			if (activity.board.board.moveString
					.charAt(activity.board.board.moveCount * 4 - 1) == ' ')
				activity.board.blackTurn = !activity.board.blackTurn;
		}
		// Rebuild runs after the index change so the board reflects the new move position.
		activity.board.board.undo();
		activity.board.board.saveAs(activity.fileName);
		activity.board.postInvalidate();
		activity.refreshInfoText();
	}
}
