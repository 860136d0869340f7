/*
 * Dialog button handler whose click does nothing; it only stores the PuduWholeActivity passed to
 * its constructor.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduWholeDismissListener2 implements DialogInterface.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeDismissListener2(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
