/*
 * Dialog button handler with an empty body, so pressing the button only dismisses its dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduDismissListener implements DialogInterface.OnClickListener {

	private PuduNoSlideWActivity activity;

	PuduDismissListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		return;

	}

}
