/*
 * Click handler whose onClick returns at once, so clicks on its view have no effect.
 */
package com.fendetro.app;

import android.view.View;

final class PlayNoopClickListenerC implements View.OnClickListener {

	private PlayActivity activity;

	PlayNoopClickListenerC(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		return;

	}

}
