/*
 * Dialog button handler with an empty body; choosing it leaves the record as it is and only closes
 * the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ResetNoopDialogListener implements DialogInterface.OnClickListener {

	private RecordInputClearListener host;

	ResetNoopDialogListener(RecordInputClearListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		return;

	}

}
