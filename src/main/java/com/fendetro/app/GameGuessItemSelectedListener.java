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
		if (activity.stepsLoaded) {
			activity.board.config.guessColor = position;
			activity.board.config.saveConfig();
			activity.checkStep = 0;
		    activity.adjustRange();
		    activity.rebuildStepInfo();
			activity.board.currentStep = activity.board.config.guessBegin - 1;
			activity.board.postInvalidate();
			activity.beginInput.setText("" + activity.board.config.guessBegin);
		    activity.stepInput.setText("" + activity.board.config.guessStep);
		}
		activity.stepsLoaded = true;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}
