/*
 * Opens GuessFigureActivity from the guess game, handing over the game's SGF buffer and the last
 * move number of the current guess range.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class GuessFigureOpenListener implements View.OnClickListener
{
	private GameGuessActivity activity;

	GuessFigureOpenListener(GameGuessActivity guessActivity)
	{
		activity = guessActivity;
		return;
	} // GuessFigureOpenListener

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		
		intent.setClass(activity, GuessFigureActivity.class);
		intent.putExtra("SGFBuffer", activity.sgfBuffer);
		// Last move of the range: begin 10 with step 5 gives 14.
		intent.putExtra("TotalStep",
		   activity.board.settings.guessBegin + activity.board.settings.guessStep-1);
		activity.startActivity(intent);
		return;
	} // onClick

} // class GuessFigureOpenListener
