package com.fendetro.app;

import android.view.View;

/**
 * Restores the default input mode: move placing on, black and white stones off.
 */
final class TableInputResetListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputResetListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.inputView.placingStones = true;
		activity.inputView.addBlack = false;
		activity.inputView.addWhite = false;
	}
}
