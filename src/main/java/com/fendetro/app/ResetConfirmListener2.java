/*
 * Dialog button handler that resets the host's problem activity. It zeroes historySize, moveFloor
 * and the first 400 moveHistory slots, which therefore needs at least 400 entries. Then it empties
 * moveString, reloads boardPrefix into the game and posts a redraw.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ResetConfirmListener2 implements DialogInterface.OnClickListener {

	private ProblemOneModeListener host;

	ResetConfirmListener2(ProblemOneModeListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.historySize = 0;
		host.activity.moveFloor = 0;
		for (int number = 0; number < 400; number++)
			host.activity.moveHistory[number] = 0;
		host.activity.moveString = "";
		host.activity.problemView.game.setMoves(host.activity.boardPrefix);
		host.activity.problemView.postInvalidate();
	}

}
