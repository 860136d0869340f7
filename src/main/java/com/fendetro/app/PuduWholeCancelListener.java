/*
 * Dialog button handler that does nothing, so pressing the button only closes the AlertDialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduWholeCancelListener implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;

	PuduWholeCancelListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
