/*
 * Reacts to a new selection in the guess spinner. The position is stored as settings.guessColor
 * and saved, guess progress is reset, and adjustRange and copyStepInfo run before both boards are
 * repositioned. The large board shows the position just before guessBegin and the small board the
 * end of the range; for guessBegin 5 and guessStep 10 that is moveIndex 4 and 14.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

final class GuessItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private GameGuessHDActivity activity;

	GuessItemSelectedListener(GameGuessHDActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.hdBoard.settings.guessColor = position;
		activity.hdBoard.settings.saveConfig();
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

		activity.smallBoard.postInvalidate();
	}

	/**
	 * With no selection, settings and boards stay as they are.
	 */
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
