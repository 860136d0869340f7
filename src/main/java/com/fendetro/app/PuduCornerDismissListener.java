/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduCornerDismissListener implements DialogInterface.OnClickListener {
	private PuduCornerActivity activity;

	PuduCornerDismissListener(PuduCornerActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
