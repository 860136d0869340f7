/*
 * Opens SysInputOffsetActivity, where the user types a screen offset that the confirm handler
 * validates and saves to the config.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class SystemInputOffsetClickListener implements View.OnClickListener {
	private SystemActivity systemActivity;
	
	SystemInputOffsetClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.systemActivity,SysInputOffsetActivity.class);
		this.systemActivity.startActivity(intent);
	}
}
