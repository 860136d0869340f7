package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Replaces the move record with a fixed three-move string and reloads the board.
 */
final class ResetConfirmListener implements DialogInterface.OnClickListener {
	private EmptyJosekiAlertClickListener emptyJosekiAlertClickListener;
	
	ResetConfirmListener(EmptyJosekiAlertClickListener emptyJosekiAlertClickListener) {
		this.emptyJosekiAlertClickListener = emptyJosekiAlertClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Three four-character entries, matching the 4-chars-per-step layout used elsewhere.
		this.emptyJosekiAlertClickListener.activity.qipuView.board.moveString = "Bpq Wpo Bpl ";
		this.emptyJosekiAlertClickListener.activity.reloadBoard();
	}
}
