/*
 * Dialog button handler whose click does nothing; it only keeps the PuduNoSlideWActivity passed to
 * its constructor.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduNoSlideWDismissListener implements DialogInterface.OnClickListener {
	private PuduNoSlideWActivity activity;
	
	PuduNoSlideWDismissListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
