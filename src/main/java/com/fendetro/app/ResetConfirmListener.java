package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Replaces the status text with a fixed three-step string and refreshes the displayed info.
 */
final class ResetConfirmListener implements DialogInterface.OnClickListener {
	private EmptyJosekiAlertClickListener emptyJosekiAlertClickListener;
	
	ResetConfirmListener(EmptyJosekiAlertClickListener emptyJosekiAlertClickListener) {
		this.emptyJosekiAlertClickListener = emptyJosekiAlertClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Three four-character entries, matching the 4-chars-per-step layout used elsewhere.
		String reset = "Bpq Wpo Bpl ";
		this.emptyJosekiAlertClickListener.activity.qipuView.board.moveString = reset;
		this.emptyJosekiAlertClickListener.activity.reloadBoard();
	}
}
