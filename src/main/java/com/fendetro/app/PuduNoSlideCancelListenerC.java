/*
 * Handles one dialog button click with an empty body, so the click runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduNoSlideCancelListenerC implements DialogInterface.OnClickListener {
	private PuduNoSlideCActivity activity;

	PuduNoSlideCancelListenerC(PuduNoSlideCActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
