/*
 * Removes the last move from the board's move string and reloads the board; when the string is
 * already empty a click does nothing.
 */
package com.fendetro.app;

import android.view.View;

final class DeleteLastStepClickListener implements View.OnClickListener {
	private PuduMIDActivity activity;
	DeleteLastStepClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if (activity.qipuView.board.moveString.length() > 0) {
			// Each move takes four characters, so cutting the last four removes one whole move,
			// e.g. "Bpd Wdp " becomes "Bpd ".
			activity.qipuView.board.moveString = activity.qipuView.board.moveString.substring(0, activity.qipuView.board.moveString.length() - 4);
			activity.reloadBoard();
		}		
	}
}
