/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ReviewDismissListener implements DialogInterface.OnClickListener {
	private PuduStartClickListener holder;

	ReviewDismissListener(PuduStartClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
