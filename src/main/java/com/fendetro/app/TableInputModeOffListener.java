package com.fendetro.app;

import android.view.View;

/**
 * Switches the input view to adding white stones; move placing and black stones off.
 */
final class TableInputModeOffListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputModeOffListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.inputView.placingStones = false;
		activity.inputView.addWhite = true;
		activity.inputView.addBlack = false;
	}
}
