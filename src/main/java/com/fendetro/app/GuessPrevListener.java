/*
 * Steps the guess board back one move within the current range. moveIndex is guessBegin +
 * movesDone - 1, so with guessBegin 5 and movesDone going from 3 to 2 it becomes 6. At movesDone 0
 * the click does nothing.
 */
package com.fendetro.app;

import android.view.View;

final class GuessPrevListener implements View.OnClickListener {
	private GameGuessHDActivity activity;

	GuessPrevListener(GameGuessHDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.movesDone > 0) {
			activity.movesDone--;
			activity.hdBoard.moveIndex = activity.hdBoard.settings.guessBegin
					+ activity.movesDone - 1;
			activity.hdBoard.postInvalidate();
		}
	}
}
