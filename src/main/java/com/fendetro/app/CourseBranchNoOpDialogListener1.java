/*
 * Dialog click handler whose onClick is empty, for buttons needing nothing beyond the dialog's own
 * handling.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class CourseBranchNoOpDialogListener1 implements DialogInterface.OnClickListener {
	
	private CourseBranchClickListener owner;
	
	CourseBranchNoOpDialogListener1(CourseBranchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
