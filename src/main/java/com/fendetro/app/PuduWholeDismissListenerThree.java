/*
 * Dialog button handler whose click does nothing; it only keeps the PuduWholeActivity it was built
 * with.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduWholeDismissListenerThree implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeDismissListenerThree(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
