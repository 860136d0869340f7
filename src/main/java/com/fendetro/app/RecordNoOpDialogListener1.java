/*
 * Dialog click handler whose onClick is empty, for buttons needing no extra action.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordNoOpDialogListener1 implements DialogInterface.OnClickListener {
	
	private RecordActivity activity;
	
	RecordNoOpDialogListener1(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
