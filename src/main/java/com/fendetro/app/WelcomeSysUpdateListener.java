/*
 * Dialog button handler that starts SysUpdateActivity from the stored WelcomeActivity with an
 * explicit intent; the welcome screen is not finished, so it stays beneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class WelcomeSysUpdateListener implements DialogInterface.OnClickListener {
	
	private WelcomeActivity activity;
	
	WelcomeSysUpdateListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, SysUpdateActivity.class);
        activity.startActivity(intent);
	}
}
