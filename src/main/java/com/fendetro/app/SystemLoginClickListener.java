/*
 * Opens the login screen, SysLoginActivity, from the system menu; no extras are passed, and the
 * system screen stays open underneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class SystemLoginClickListener implements View.OnClickListener {
	private SystemActivity systemActivity;
	
	SystemLoginClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.systemActivity,SysLoginActivity.class);
		this.systemActivity.startActivity(intent);
	}
}
