/*
 * Click handler whose onClick returns at once, so clicks on its view have no effect.
 */
package com.fendetro.app;

import android.view.View;

final class PlayNoopClickListenerE implements View.OnClickListener {

	private PlayActivity activity;

	PlayNoopClickListenerE(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		return;

	}

}
