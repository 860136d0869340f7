package com.fendetro.app;

import android.view.View;

/**
 * Removes the last entered move and rebuilds the input board.
 */
final class TableInputUndoListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputUndoListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		TableInputView inputView = activity.inputView;
		// Moves are four characters each; a trailing space in the last one flips nextBlack back.
		if (inputView.board.moveCount > 0) {
			inputView.moveCount--;
			if (inputView.board.moveString
					.charAt(inputView.board.moveCount * 4 - 1) == ' ')
				inputView.nextBlack = !inputView.nextBlack;
		}
		// Rebuild runs even when there was nothing to undo.
		inputView.board.undo();
		activity.inputView.postInvalidate();
	}
}
