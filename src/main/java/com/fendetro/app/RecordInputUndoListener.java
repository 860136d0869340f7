/*
 * Takes back the last move on the record-input board, keeping the view's move counter and side to
 * move in step with the board, then requests a redraw.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputUndoListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputUndoListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
		RecordInputView inputBoardView = recordInputActivity.inputBoardView;
		// The view's counter is only decremented while the board still has moves, so it cannot go
		// below zero.
		if (inputBoardView.board.moveCount>0) {
			inputBoardView.moveCount--;
		    // Each move takes four characters of moveString; with board.moveCount 3 this reads
		    // index 11, the last character of the third move, and a space there flips the side to
		    // move.
		    if (inputBoardView.board.moveString.charAt(inputBoardView.board.moveCount*4-1)==' ') {
			      inputBoardView.nextBlack=!inputBoardView.nextBlack;
		    }
		}
        // board.undo runs after the check so that moveCount and moveString still describe the move
        // being removed when they are read.
        inputBoardView.board.undo();
		recordInputActivity.inputBoardView.postInvalidate();	
	}
}
