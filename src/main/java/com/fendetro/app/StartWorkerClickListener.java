/*
 * On a dialog click, runs the activity's board on a newly started thread. This needs board to be a
 * Runnable, and each click starts one more thread.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class StartWorkerClickListener implements DialogInterface.OnClickListener {
	private QipuModeToggleListener owner;
	StartWorkerClickListener(QipuModeToggleListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Thread thread = new Thread(owner.activity.board);
		thread.start();
	}
}
