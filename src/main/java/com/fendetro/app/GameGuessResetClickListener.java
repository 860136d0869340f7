/*
 * Restarts guess checking: checkStep returns to 0 and the board redraws at position guessBegin -
 * 1, for example 19 when guessBegin is 20.
 */
package com.fendetro.app;

import android.view.View;

final class GameGuessResetClickListener implements View.OnClickListener {
	
	private GameGuessActivity activity;
	
	GameGuessResetClickListener(GameGuessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.checkStep = 0;
		activity.board.moveIndex = activity.board.settings.guessBegin + activity.checkStep - 1;
		activity.board.postInvalidate();
	}
}
