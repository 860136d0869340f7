/*
 * Loads the saved config again on each click and opens the readme screen for the chosen language:
 * SysReadmeCActivity when the language is 0, and SysReadmeEActivity for any other value.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class SystemReadmeClickListener implements View.OnClickListener {
	private SystemActivity systemActivity;
	
	SystemReadmeClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		if(appConfig.language == 0) {
			Intent intent = new Intent();
			intent.setClass(this.systemActivity,SysReadmeCActivity.class);
			this.systemActivity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(this.systemActivity,SysReadmeEActivity.class);
			this.systemActivity.startActivity(intent);
		}
	}
}
