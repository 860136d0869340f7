/*
 * Dialog button handler that starts FendeTroActivity and then finishes the welcome screen, so
 * pressing Back from the main screen does not return to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class WelcomeToMainRetryListener implements DialogInterface.OnClickListener {
	
	private WelcomeActivity activity;
	
	WelcomeToMainRetryListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, FendeTroActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
