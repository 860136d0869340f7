/*
 * Dialog button handler whose click does nothing; it only stores the MemberPlanItemClickListener
 * passed to its constructor.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class GameDismissListener implements DialogInterface.OnClickListener {
	private MemberPlanItemClickListener owner;
	
	GameDismissListener(MemberPlanItemClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
