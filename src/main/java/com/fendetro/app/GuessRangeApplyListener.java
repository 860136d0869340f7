/*
 * Applies the guess range typed into the two inputs. It normalizes begin and step against the
 * game's move count, resets checkStep and rebuilds the range info. It then moves the board to just
 * before the range, writes the corrected values back and saves them.
 */
package com.fendetro.app;

import android.view.View;

final class GuessRangeApplyListener implements View.OnClickListener
{
	private GameGuessActivity activity;

	GuessRangeApplyListener(GameGuessActivity guessActivity)
	{
		activity = guessActivity;
		return;
	} // GuessRangeApplyListener

	public final void onClick(View view)
	{
		activity.board.settings.guessBegin =
		   GameGuessActivity.parseIntOrZero(activity.beginInput.getText().toString());
		// A zero or out-of-range begin falls back to move 1.
		if (activity.board.settings.guessBegin == 0
			|| activity.board.settings.guessBegin >= activity.board.board.moveCount)
		  activity.board.settings.guessBegin = 1;
		
		activity.board.settings.guessStep =
		   GameGuessActivity.parseIntOrZero(activity.stepInput.getText().toString());
		// Step is cut so the range ends at the last move; with moveCount 100, begin 95 and step
		// 10, step becomes 6.
		if (activity.board.settings.guessStep == 0
			|| activity.board.settings.guessStep + activity.board.settings.guessBegin-1
			    >= activity.board.board.moveCount)
		  activity.board.settings.guessStep = activity.board.board.moveCount
		  	  - activity.board.settings.guessBegin + 1;
		
		activity.checkStep = 0;
		activity.adjustRange();
    activity.rebuildStepInfo();
		// Shows the position before the first guessed move.
		activity.board.moveIndex = activity.board.settings.guessBegin-1;
		activity.board.postInvalidate();
		activity.beginInput.setText("" + activity.board.settings.guessBegin);
		activity.stepInput.setText("" + activity.board.settings.guessStep);	
		activity.board.settings.saveConfig();
		return;
	} // onClick

} // class GuessRangeApplyListener
