/*
 * Click handler that ends its PlayActivity by calling finish whenever the view it is attached to
 * is clicked.
 */
package com.fendetro.app;

import android.view.View;

final class PlayFinishClickListener implements View.OnClickListener {

	private PlayActivity activity;

	PlayFinishClickListener(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.finish();

	}

}
