package com.fendetro.app;

import android.view.View;

/**
 * Selects move placing and flips which colour plays next on each press.
 */
final class TableInputModeNormalListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputModeNormalListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.inputView.placingStones = true;
		activity.inputView.addBlack = false;
		activity.inputView.addWhite = false;
		// The next-colour flag flips on every click, unlike the other three fixed settings.
		activity.inputView.nextBlack = !activity.inputView.nextBlack;
	}
}
