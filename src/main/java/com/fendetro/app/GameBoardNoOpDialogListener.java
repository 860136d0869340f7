/*
 * Dialog click handler whose onClick is empty, for buttons needing nothing beyond the dialog's own
 * handling.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class GameBoardNoOpDialogListener implements DialogInterface.OnClickListener {

	private SysRegisterSubmitListener owner;
	
	GameBoardNoOpDialogListener(SysRegisterSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
