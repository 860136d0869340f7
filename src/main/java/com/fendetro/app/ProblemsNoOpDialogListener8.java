/*
 * Dialog click handler whose onClick is empty, for buttons needing no extra action.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ProblemsNoOpDialogListener8 implements DialogInterface.OnClickListener {
	
	private ProblemsActivity activity;
	
	ProblemsNoOpDialogListener8(ProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
