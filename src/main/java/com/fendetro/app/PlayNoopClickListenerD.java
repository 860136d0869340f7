/*
 * Click handler whose onClick returns at once, so clicks on its view have no effect.
 */
package com.fendetro.app;

import android.view.View;

final class PlayNoopClickListenerD implements View.OnClickListener {

	private PlayActivity activity;

	PlayNoopClickListenerD(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		return;

	}

}
