package com.fendetro.app;

import android.content.DialogInterface;

final class PuduRewriteDialogListener implements android.content.DialogInterface.OnClickListener {

	private EmptyMidGameAlertClickListener host;

	PuduRewriteDialogListener(EmptyMidGameAlertClickListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.stepInfo.moveHistory.text = "BoqABpdABqpAWqj ";
		host.activity.openSelectedMove();

	}

}
