/*
 * Dialog button handler that wipes the record being entered. It rewinds moveIndex, empties the
 * move string, clears the board, empties fileName and calls saveAs with it. Last, it posts a
 * redraw and refreshes the info text.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ResetInputDialogListener implements DialogInterface.OnClickListener {

	private RecordInputClearListener host;

	ResetInputDialogListener(RecordInputClearListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.boardView.moveIndex = 0;
		host.activity.boardView.board.moveString = "";
		host.activity.boardView.board.clear();
		host.activity.fileName = "";
		host.activity.boardView.board.saveAs(host.activity.fileName);
		host.activity.boardView.postInvalidate();
		host.activity.refreshInfoText();

	}

}
