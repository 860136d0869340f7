/*
 * Dialog button handler with an empty body, leaving only the AlertDialog's own dismissal.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduWholeDismissListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;

	PuduWholeDismissListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
