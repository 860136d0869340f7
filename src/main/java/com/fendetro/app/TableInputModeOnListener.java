package com.fendetro.app;

import android.view.View;

/**
 * Switches the input view to adding black stones; move placing and white stones off.
 */
final class TableInputModeOnListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputModeOnListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.inputView.placingStones = false;
		activity.inputView.addBlack = true;
		activity.inputView.addWhite = false;
	}
}
