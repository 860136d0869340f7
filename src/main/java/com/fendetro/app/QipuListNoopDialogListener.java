/*
 * Dialog button handler with an empty body; pressing the button only closes the AlertDialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuListNoopDialogListener implements android.content.DialogInterface.OnClickListener {
	private QipuListActivity activity;

	QipuListNoopDialogListener(QipuListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
