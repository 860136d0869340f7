package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Dialog button that does nothing beyond closing the dialog.
 */
final class GameDismissListener implements DialogInterface.OnClickListener {
	private MemberPlanItemClickListener game;
	
	GameDismissListener(MemberPlanItemClickListener game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
