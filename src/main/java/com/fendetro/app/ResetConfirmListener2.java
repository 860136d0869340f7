package com.fendetro.app;

import android.content.DialogInterface;

final class ResetConfirmListener2 implements DialogInterface.OnClickListener {

	private ProblemOneModeListener host;

	ResetConfirmListener2(ProblemOneModeListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		host.activity.count = 0;
		host.activity.index = 0;
		for (int number = 0; number < 400; number++)
			host.activity.moveHistory[number] = 0;
		host.activity.text = "";
		host.activity.problemView.data.refresh(host.activity.total);
		host.activity.problemView.postInvalidate();
	}

}
