/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduCornerCancelListener implements DialogInterface.OnClickListener {
	private PuduCornerActivity activity;

	PuduCornerCancelListener(PuduCornerActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
