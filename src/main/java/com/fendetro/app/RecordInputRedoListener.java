/*
 * Takes back the last recorded move, saves the record to fileName, redraws the board and refreshes
 * the info text.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputRedoListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputRedoListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.boardView.board.moveCount > 0) {
			// Example: with moveCount 3, the last move's fourth character is at index 11; that
			// index comes from the count before undo() is called.
			activity.boardView.moveIndex--;
			// each move takes four characters; a trailing space flips the side to play
			if (activity.boardView.board.moveString
					.charAt(activity.boardView.board.moveCount * 4 - 1) == ' ')
				activity.boardView.blackTurn = !activity.boardView.blackTurn;
		}
		// undo() and saveAs() run even when moveCount is 0, so the file is rewritten on every
		// press.
		activity.boardView.board.undo();
		activity.boardView.board.saveAs(activity.fileName);
		activity.boardView.postInvalidate();
		activity.refreshInfoText();
	}
}
