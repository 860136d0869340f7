/*
 * Restarts guessing in the current range: movesDone returns to 0 and moveIndex to guessBegin - 1,
 * for example 4 when begin is 5.
 */
package com.fendetro.app;

import android.view.View;

final class GuessResetListener implements View.OnClickListener {
	private GameGuessHDActivity activity;

	GuessResetListener(GameGuessHDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.movesDone = 0;
		activity.hdBoard.moveIndex = activity.hdBoard.settings.guessBegin
				+ activity.movesDone - 1;
		activity.hdBoard.postInvalidate();
	}
}
