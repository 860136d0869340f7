/*
 * Handles a dialog button click by resetting the shared board's moves to a fixed sequence, then
 * reloading so the activity redraws it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class CodeResetDialogListener implements DialogInterface.OnClickListener {
	private JosekiEmptyAlertListener holder;

	CodeResetDialogListener(JosekiEmptyAlertListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The move string is replaced before reloadBoard runs, so the reload reads the new
		// sequence.
		holder.activity.pudu.board.moveString = "Bpq Wpo Bpl ";
		holder.activity.reloadBoard();
	}
}
