package com.fendetro.app;

import android.content.DialogInterface;

final class ResetInputDialogListener implements DialogInterface.OnClickListener {

	private RecordInputClearListener host;

	ResetInputDialogListener(RecordInputClearListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.board.moveIndex = 0;
		host.activity.board.board.moveString = "";
		host.activity.board.board.clear();
		host.activity.fileName = "";
		host.activity.board.board.saveAs(host.activity.fileName);
		host.activity.board.postInvalidate();
		host.activity.refreshInfoText();

	}

}
