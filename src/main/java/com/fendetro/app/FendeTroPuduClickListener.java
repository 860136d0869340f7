/*
 * Opens one of two screens, chosen from config that is loaded afresh on each click: fullScreen 0
 * starts PuduActivity and any other value starts PuduMIDActivity.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FendeTroPuduClickListener implements View.OnClickListener {
	
	private FendeTroActivity activity;
	
	FendeTroPuduClickListener(FendeTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();		
        Intent intent = new Intent();
        if (appConfig.fullScreen == 0)
        	intent.setClass(activity, PuduActivity.class);
        else intent.setClass(activity, PuduMIDActivity.class);
        activity.startActivity(intent);
    }
}
