/*
 * Resets the record screen when the dialog button is pressed: it empties the board's comments,
 * move string and game info, zeroes the move counters, then clears and refreshes the board and
 * blanks the record text.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ClearBoardListener implements DialogInterface.OnClickListener
{
	private RecordClearDataClickListener owner;

	ClearBoardListener(RecordClearDataClickListener listener)
	{
		owner = listener;
		return;
	} // ClearBoardListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		owner.activity.boardView.board.serializedComments = "";
		owner.activity.boardView.moveIndex = 0;
		owner.activity.boardView.board.moveCount = 0;
		owner.activity.boardView.board.serializedComments = "";
		owner.activity.boardView.board.moveString = "";
		owner.activity.boardView.board.gameInfo = "";
		owner.activity.boardView.board.clear();
		owner.activity.boardView.board.refreshBoard();
		owner.activity.recordText.setText("");
		// The redraw is posted only after the board and text are reset, so the view draws the
		// empty state.
		owner.activity.boardView.postInvalidate();
		owner.activity.showRecordInfo();
		return;
	} // onClick

} // class ClearBoardListener
