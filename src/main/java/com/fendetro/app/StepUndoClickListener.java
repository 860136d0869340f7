/*
 * Undoes the last move by cutting four characters, the width of one move, from the end of the
 * board's move string, then redraws. An empty string does nothing.
 */
package com.fendetro.app;

import android.view.View;

final class StepUndoClickListener implements View.OnClickListener {
	private PuduActivity activity;

	StepUndoClickListener(PuduActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(activity.pudu.board.moveString.length() > 0)
		{
			// The length must stay a multiple of four; a non-empty string shorter than four
			// characters would make substring throw.
			activity.pudu.board.moveString = 
					activity.pudu.board.moveString.substring( 0, activity.pudu.board.moveString.length() - 4);
			activity.reloadBoard();
		}
		return;
	}
}
