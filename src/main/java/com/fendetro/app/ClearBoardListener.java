package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Handles the button on the dialog that confirms clearing the record board.
 */
final class ClearBoardListener implements DialogInterface.OnClickListener
{
	private RecordClearDataClickListener owner;

	ClearBoardListener(RecordClearDataClickListener r)
	{
		owner = r;
		return;
	} // ClearBoardListener

	/**
	 * Wipes the loaded record: history text fields, step counters and stored moves are reset
	 * before the view is redrawn and the info panel is refreshed, so both show the empty state.
	 */
	public final void onClick(DialogInterface d, int whichButton)
	{
		owner.activity.boardView.moveHistory.comment = "";
		// The board cursor and the history step count both go to zero together, so no later step
		// index can point past an empty history.
		owner.activity.boardView.currentStep = 0;
		owner.activity.boardView.moveHistory.stepCount = 0;
		owner.activity.boardView.moveHistory.comment = "";
		owner.activity.boardView.moveHistory.stepInfo = "";
		owner.activity.boardView.moveHistory.headInfo = "";
		owner.activity.boardView.moveHistory.clear();
		owner.activity.boardView.moveHistory.refresh();
		owner.activity.recordText.setText("");
		owner.activity.boardView.postInvalidate();
		owner.activity.showRecordInfo();
		return;
	} // onClick

} // class ClearBoardListener
