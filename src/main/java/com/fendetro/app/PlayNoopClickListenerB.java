/*
 * Click handler whose onClick returns at once, so clicks on its view have no effect.
 */
package com.fendetro.app;

import android.view.View;

final class PlayNoopClickListenerB implements View.OnClickListener {

	private PlayActivity activity;

	PlayNoopClickListenerB(PlayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		return;

	}

}
