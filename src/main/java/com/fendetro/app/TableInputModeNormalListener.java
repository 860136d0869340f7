package com.fendetro.app;

import android.view.View;

/**
 * Selects grid display and toggles the border flag on each press.
 */
final class TableInputModeNormalListener implements View.OnClickListener {
	private TableInputActivity activity;
	
	TableInputModeNormalListener(TableInputActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.inputView.placingStones = true;
		activity.inputView.markBlack = false;
		activity.inputView.markWhite = false;
		// The border flag flips on every click, unlike the other three fixed settings.
		activity.inputView.nextBlack = !activity.inputView.nextBlack;
	}
}
