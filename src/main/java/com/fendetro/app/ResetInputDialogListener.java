package com.fendetro.app;

import android.content.DialogInterface;

final class ResetInputDialogListener implements DialogInterface.OnClickListener {

	private RecordInputClearListener host;

	ResetInputDialogListener(RecordInputClearListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.problem.cursor = 0;
		host.activity.problem.moveHistory.text = "";
		host.activity.problem.moveHistory.reset();
		host.activity.currentTime = "";
		host.activity.problem.moveHistory.setHistory(host.activity.currentTime);
		host.activity.problem.postInvalidate();
		host.activity.refresh();

	}

}
