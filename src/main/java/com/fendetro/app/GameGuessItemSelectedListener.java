/*
 * Applies a new guess color picked from a spinner: it saves the color, restarts checking at step
 * 0, lets the activity adjust the range and step info, rewinds the board to guessBegin - 1 and
 * refreshes the begin and step fields.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

final class GameGuessItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private GameGuessActivity activity;
	
	GameGuessItemSelectedListener(GameGuessActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// When stepsLoaded is false, the call only sets the flag and leaves the board untouched.
		if (activity.stepsLoaded) {
			activity.board.settings.guessColor = position;
			activity.board.settings.saveConfig();
			activity.checkStep = 0;
		    activity.adjustRange();
		    activity.rebuildStepInfo();
			activity.board.moveIndex = activity.board.settings.guessBegin - 1;
			activity.board.postInvalidate();
			activity.beginInput.setText("" + activity.board.settings.guessBegin);
		    activity.stepInput.setText("" + activity.board.settings.guessStep);
		}
		activity.stepsLoaded = true;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}
