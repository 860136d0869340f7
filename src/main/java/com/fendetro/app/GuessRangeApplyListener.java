package com.fendetro.app;

import android.view.View;

final class GuessRangeApplyListener implements View.OnClickListener
{
	private GameGuessActivity activity;

	GuessRangeApplyListener(GameGuessActivity A)
	{
		activity = A;
		return;
	} // GuessRangeApplyListener

	public final void onClick(View view)
	{
		// Input that cannot be parsed becomes 0. A begin of 0, or at or past the step count, falls
		// back to 1.
		activity.board.config.guessBegin =
		   GameGuessActivity.parseIntOrZero(activity.beginInput.getText().toString());
		if (activity.board.config.guessBegin == 0
			|| activity.board.config.guessBegin >= activity.board.moveHistory.stepCount)
		  activity.board.config.guessBegin = 1;
		
		activity.board.config.guessStep =
		   GameGuessActivity.parseIntOrZero(activity.stepInput.getText().toString());
		// A step of 0, or one whose range ends at or past the move count, is cut so the range ends
		// on the last move: count - begin + 1.
		if (activity.board.config.guessStep == 0
			|| activity.board.config.guessStep + activity.board.config.guessBegin-1
			    >= activity.board.moveHistory.stepCount)
		  activity.board.config.guessStep = activity.board.moveHistory.stepCount
		  	  - activity.board.config.guessBegin + 1;
		
		activity.checkStep = 0;
		activity.adjustRange();
    activity.rebuildStepInfo();
		// The cursor is placed just before the first guessed move. The fields then show the
		// clamped values, and those values are saved.
		activity.board.currentStep = activity.board.config.guessBegin-1;
		activity.board.postInvalidate();
		activity.beginInput.setText("" + activity.board.config.guessBegin);
		activity.stepInput.setText("" + activity.board.config.guessStep);	
		activity.board.config.saveConfig();
		return;
	} // onClick

} // class GuessRangeApplyListener
