package com.fendetro.app;

import android.view.View;
import android.widget.Toast;

/**
 * Undoes one input move, allowed only once per placed move because moved is cleared afterwards.
 */
final class PlayInputUndoClickListener implements View.OnClickListener {
	private PlayInputActivity playInputActivity;
	
	PlayInputUndoClickListener(PlayInputActivity playInputActivity) {
		this.playInputActivity = playInputActivity;
	}
	@Override
	public void onClick(View v) {
		if(this.playInputActivity.moved) {
			PlayInputView boardView = this.playInputActivity.board;
			if(boardView.board.moveCount > 0) {
				// Each step occupies four characters, so step n ends at index n*4-1; checking must
				// happen before undo shortens the string.
				boardView.moveCount--;
				// a blank last character of the final 4-char step flips the side flag back
				if(boardView.board.moveString.charAt(boardView.board.moveCount * 4 - 1) == ' ') {
					boardView.blackTurn = !boardView.blackTurn;
				}
			}
			// Called even when moveCount is 0, so undo must tolerate an empty record.
			boardView.board.undo();
			this.playInputActivity.board.postInvalidate();
			this.playInputActivity.moved = false;
		} else {
			Toast toast = Toast.makeText(this.playInputActivity, "不能继续退回上一步了！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
