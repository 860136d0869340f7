/*
 * Dialog button handler that sets the board's move string to a fixed value and reloads the board.
 * It reaches the board through the host listener's activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduRewriteDialogListener implements DialogInterface.OnClickListener {

	private EmptyMidGameAlertClickListener host;

	PuduRewriteDialogListener(EmptyMidGameAlertClickListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.qipuView.board.moveString = "BoqABpdABqpAWqj ";
		host.activity.reloadBoard();

	}

}
