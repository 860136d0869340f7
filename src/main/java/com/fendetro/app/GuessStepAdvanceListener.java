package com.fendetro.app;

import android.view.View;

/**
 * Reveals the whole guess range by setting checkStep to the full step count and moving the board
 * to the range's last move; begin 10 with step 5 gives move index 14.
 */
final class GuessStepAdvanceListener implements View.OnClickListener
{
	private GameGuessActivity activity;

	GuessStepAdvanceListener(GameGuessActivity guessActivity)
	{
		activity = guessActivity;
		return;
	} // GuessStepAdvanceListener

	public final void onClick(View view)
	{
		activity.checkStep = activity.board.settings.guessStep;
		
		activity.board.moveIndex = activity.board.settings.guessBegin
			                     +activity.board.settings.guessStep-1;
		activity.board.postInvalidate();
		return;
	} // onClick
} // class GuessStepAdvanceListener
