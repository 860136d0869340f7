/*
 * Jumps the guess board to the end of the range: movesDone becomes guessStep and moveIndex becomes
 * guessBegin + guessStep - 1, the index the small board shows; for begin 5 and step 10 that is 14.
 */
package com.fendetro.app;

import android.view.View;

final class GuessRangeEndListener implements View.OnClickListener {
	private GameGuessHDActivity activity;

	GuessRangeEndListener(GameGuessHDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.movesDone = activity.hdBoard.settings.guessStep;
		activity.hdBoard.moveIndex = activity.hdBoard.settings.guessBegin
				+ activity.hdBoard.settings.guessStep - 1;
		activity.hdBoard.postInvalidate();
	}
}
