/*
 * Dialog click handler whose onClick is empty, for buttons needing no extra action.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordNoOpDialogListener7 implements DialogInterface.OnClickListener {
	
	private RecordActivity activity;
	
	RecordNoOpDialogListener7(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
