/*
 * Dialog button handler whose onClick returns at once, so the button only dismisses its dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {

	private ProblemOneModeListener host;

	ResetCancelListener(ProblemOneModeListener host) {
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which) {

		return;

	}

}
