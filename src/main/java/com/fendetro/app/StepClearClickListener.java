/*
 * Clears every recorded move from the board's move string and redraws it through reloadBoard. An
 * already empty string is left alone and not redrawn.
 */
package com.fendetro.app;

import android.view.View;

final class StepClearClickListener implements View.OnClickListener {
	private PuduActivity activity;

	StepClearClickListener(PuduActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if( activity.pudu.board.moveString.length() > 0 )
		{
			activity.pudu.board.moveString = "";
			activity.reloadBoard();
		}
		return;
	}
}
