/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordInputDismissListener implements DialogInterface.OnClickListener {
	private RecordInputActivity activity;

	RecordInputDismissListener(RecordInputActivity recordInputActivity) {
		activity = recordInputActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
