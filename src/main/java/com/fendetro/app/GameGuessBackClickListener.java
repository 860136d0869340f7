/*
 * Steps the guessing board back one move when checkStep is positive, then redraws; for example
 * guessBegin 20 with checkStep 3 gives checkStep 2 and moveIndex 21.
 */
package com.fendetro.app;

import android.view.View;

final class GameGuessBackClickListener implements View.OnClickListener {
	
	private GameGuessActivity activity;
	
	GameGuessBackClickListener(GameGuessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.checkStep > 0) {
			activity.checkStep--;
			activity.board.moveIndex = activity.board.settings.guessBegin + activity.checkStep - 1;
			activity.board.postInvalidate();
		}
	}
}
