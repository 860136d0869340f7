package com.fendetro.app;

import android.content.DialogInterface;

final class GameBoardNoOpDialogListener implements DialogInterface.OnClickListener {

	private SysRegisterSubmitListener board;
	
	GameBoardNoOpDialogListener(SysRegisterSubmitListener board) {
		this.board = board;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
