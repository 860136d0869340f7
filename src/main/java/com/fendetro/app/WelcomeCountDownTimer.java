/*
 * Runs once, when a 300 ms countdown ends, to leave the welcome screen: it sets up app data,
 * checks membership and version, then either shows a dialog whose buttons pick the next screen or
 * waits and opens the next screen itself. The activity is finished here only on that direct path.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.CountDownTimer;

final class WelcomeCountDownTimer extends CountDownTimer {

	private WelcomeActivity activity;
		
	WelcomeCountDownTimer(WelcomeActivity activity) {
		// 300 ms in total with 100 ms ticks; onTick is empty, so only onFinish has any effect.
		super(300, 100);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		long ticktock = System.currentTimeMillis();
		this.activity.setupAppData();
		
		boolean enterMain = true;
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		// drop the member level once no remaining days are left
		if (appConfig.userClass > 2 && appConfig.memberDate.length() > 0 && appConfig.memberDaysLeft() <= 0) {
			appConfig.userClass = 0;
		}
		if (appConfig.isCheckExpired()) {
			// A -2 result shows a dialog whose upgrade button opens the update screen and whose
			// cancel button goes on to the main screen.
			if (appConfig.verifyWithServer() == -2) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(this.activity.getResources().getString(R.string.sys_newversion));
				builder.setPositiveButton(this.activity.getResources().getString(R.string.sys_upgrade), new WelcomeSysUpdateListener(this.activity));
				builder.setNegativeButton(this.activity.getResources().getString(R.string.sys_cancel), new WelcomeToMainRetryListener(this.activity));
				builder.show();
				enterMain = false;
			}
			int remainingDays = appConfig.memberDaysLeft();
			// Reminds at exactly 30 and 15 days left and on each of the last three days: 15 or 2
			// shows the dialog, while 10 or 0 does not.
			if (remainingDays > 0 && (remainingDays == 30 || remainingDays == 15 || remainingDays <= 3)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(this.activity.getResources().getString(R.string.sys_notice));
				builder.setMessage(this.activity.getResources().getString(R.string.sys_daoqi01) + " " + remainingDays + " " +
						this.activity.getResources().getString(R.string.sys_daoqi02) +
						this.activity.getResources().getString(R.string.sys_daoqi03));
				builder.setPositiveButton("OK", new WelcomeToMainListener(this.activity));
				builder.show();
				enterMain = false;
			}
		}
		if (enterMain) {			
			// Keeps the welcome screen up until at least 2000 ms have passed since onFinish began.
			while (System.currentTimeMillis() - ticktock < 2000) {}
	        Intent intent = new Intent();
	        // Language code 0 opens ShowNewVersionActivity with the news text when savedVersion is
	        // below 31 or newsUpdated is set; every other case opens the main screen.
	        if (this.activity.languageCode == 0) {
	        	if (this.activity.savedVersion < 31) {
	        	    intent.setClass(this.activity, ShowNewVersionActivity.class);
	        	    intent.putExtra("NewsBuffer", this.activity.newsText);
			    } else {
			    	if (this.activity.newsUpdated) {
			    	    intent.setClass(this.activity, ShowNewVersionActivity.class);
		        	    intent.putExtra("NewsBuffer", this.activity.newsText);
			    	} else { 
		                intent.setClass(this.activity, FendeTroActivity.class);
			    	}
			    }
	        } else {
                intent.setClass(this.activity, FendeTroActivity.class);
	        }
            this.activity.startActivity(intent);
	        this.activity.finish();
        }
	}

	@Override
	public final void onTick(long millisUntilFinished) {		
	}

}
