/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ProblemDialogDismissListener implements DialogInterface.OnClickListener {
	private SystemCheckClickListener host;

	ProblemDialogDismissListener(SystemCheckClickListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
