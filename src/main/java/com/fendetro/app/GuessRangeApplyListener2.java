/*
 * Applies the begin and step typed into the guess inputs. Both are read through parseIntOrZero,
 * clamped against the record's moveCount and written into settings, then used to reset progress
 * and reposition both boards as a spinner selection does. The cleaned values are written back into
 * the inputs and saved last.
 */
package com.fendetro.app;

import android.view.View;

final class GuessRangeApplyListener2 implements View.OnClickListener {
	private GameGuessHDActivity activity;

	GuessRangeApplyListener2(GameGuessHDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.hdBoard.settings.guessBegin = GameGuessHDActivity
				.parseIntOrZero(activity.beginInput.getText().toString());
		// A begin of 0, or one at or past moveCount, falls back to 1.
		if (activity.hdBoard.settings.guessBegin == 0
				|| activity.hdBoard.settings.guessBegin >= activity.hdBoard.board.moveCount) {
			activity.hdBoard.settings.guessBegin = 1;
		}

		activity.hdBoard.settings.guessStep = GameGuessHDActivity
				.parseIntOrZero(activity.stepInput.getText().toString());
		// A step of 0, or one whose last move guessStep + guessBegin - 1 reaches moveCount, is cut
		// to moveCount - guessBegin + 1: with moveCount 50, begin 45 and step 10, 54 >= 50, so
		// step becomes 6.
		if (activity.hdBoard.settings.guessStep == 0
				|| (activity.hdBoard.settings.guessStep
						+ activity.hdBoard.settings.guessBegin - 1)
						>= activity.hdBoard.board.moveCount) {
			activity.hdBoard.settings.guessStep = activity.hdBoard.board.moveCount
					- activity.hdBoard.settings.guessBegin + 1;
		}
		activity.movesDone = 0;

		activity.adjustRange();
		activity.copyStepInfo();

		activity.hdBoard.moveIndex = activity.hdBoard.settings.guessBegin - 1;
		activity.hdBoard.postInvalidate();

		activity.smallBoard.moveIndex = activity.hdBoard.settings.guessBegin
				+ activity.hdBoard.settings.guessStep - 1;
		activity.smallBoard.postInvalidate();

		activity.beginInput.setText(""
				+ activity.hdBoard.settings.guessBegin);
		activity.stepInput.setText(""
				+ activity.hdBoard.settings.guessStep);

		activity.hdBoard.settings.saveConfig();
	}
}
