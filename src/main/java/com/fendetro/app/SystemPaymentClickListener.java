/*
 * Loads the saved config again on each click and opens the payment screen for the chosen language:
 * SysPaymentCActivity when the language is 0, and SysPaymentEActivity for any other value.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class SystemPaymentClickListener implements View.OnClickListener {
	private SystemActivity systemActivity;
	
	SystemPaymentClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		if(appConfig.language == 0) {
			Intent intent = new Intent();
			intent.setClass(this.systemActivity,SysPaymentCActivity.class);
			this.systemActivity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(this.systemActivity,SysPaymentEActivity.class);
			this.systemActivity.startActivity(intent);
		}
	}
}
