/*
 * Click handler that closes its GuessFigureActivity by calling finish whenever the bound view is
 * clicked.
 */
package com.fendetro.app;

import android.view.View;

final class GuessFigureCloseListener implements View.OnClickListener {

	private GuessFigureActivity activity;

	GuessFigureCloseListener(GuessFigureActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.finish();

	}

}
