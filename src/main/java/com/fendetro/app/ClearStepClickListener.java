/*
 * Empties the move string of the board in the activity's qipuView and reloads the board; when the
 * string is already empty a click does nothing.
 */
package com.fendetro.app;

import android.view.View;

final class ClearStepClickListener implements View.OnClickListener {
	private PuduMIDActivity activity;
	ClearStepClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if (activity.qipuView.board.moveString.length() > 0) {
			activity.qipuView.board.moveString = "";
			activity.reloadBoard();
		}
	}
}
