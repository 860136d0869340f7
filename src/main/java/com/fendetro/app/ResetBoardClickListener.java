/*
 * Overwrites the move string of the activity's pudu board with a fixed preset string and reloads
 * the board, discarding whatever moves were there before.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ResetBoardClickListener implements DialogInterface.OnClickListener {
	private MidgameEmptyAlertListener owner;
	ResetBoardClickListener(MidgameEmptyAlertListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.pudu.board.moveString = "BoqABpdABqpAWqj ";
		owner.activity.reloadBoard();
	}
}
