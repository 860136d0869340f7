/*
 * Handles one dialog button click with an empty body, so pressing it runs no code here.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class AdviceDismissListener implements DialogInterface.OnClickListener {
	private AdviceSubmitClickListener holder;

	AdviceDismissListener(AdviceSubmitClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
