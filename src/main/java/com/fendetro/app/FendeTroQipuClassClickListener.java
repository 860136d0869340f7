/*
 * Starts QipuClassActivity from the stored FendeTroActivity with an explicit intent carrying no
 * extras; the main screen is not finished, so it stays beneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FendeTroQipuClassClickListener implements View.OnClickListener {
	
	private FendeTroActivity activity;
	
	FendeTroQipuClassClickListener(FendeTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, QipuClassActivity.class);
        activity.startActivity(intent);
    }
}
