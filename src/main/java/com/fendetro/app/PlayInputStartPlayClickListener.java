/*
 * Opens PlayActivity with the input board's move string and move count as the StepInfo and Step
 * extras. It then finishes the input screen so that PlayActivity replaces it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PlayInputStartPlayClickListener implements View.OnClickListener {
	private PlayInputActivity playInputActivity;
	
	PlayInputStartPlayClickListener(PlayInputActivity playInputActivity) {
		this.playInputActivity = playInputActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.playInputActivity, PlayActivity.class);
		intent.putExtra("StepInfo", this.playInputActivity.board.board.moveString);
		intent.putExtra("Step", this.playInputActivity.board.moveCount);
		this.playInputActivity.startActivity(intent);
		this.playInputActivity.finish();
	}
}
