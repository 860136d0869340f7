/*
 * Back button for PuduWholeActivity. While moves remain beyond the starting ones, it reopens the
 * same activity with the last move removed. Otherwise it returns to PuduActivity or
 * PuduMIDActivity, chosen by the saved fullScreen setting. Either way the current activity
 * finishes.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduWholeBackListener implements View.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeBackListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent;
		// Example: with beginStep 2, a 12-character stepInfo (three moves) exceeds 8, so the
		// activity reopens with the first 8 characters; at 8 characters it leaves instead.
		if (activity.stepInfo.length() > activity.beginStep * 4) {
			// drop the last four-character move
			String previousStepInfo = activity.stepInfo.substring(0, activity.stepInfo
					.length() - 4);
			intent = new Intent();
			intent.setClass(activity, PuduWholeActivity.class);
			intent.putExtra("StepInfo", previousStepInfo);
			intent.putExtra("BeginStep", activity.beginStep);
		} else {
			AppConfig config = new AppConfig();
			// fullScreen is read only after loadConfig() has run.
			config.loadConfig();

			intent = new Intent();
			if (config.fullScreen == 0)
				intent.setClass(activity, PuduActivity.class);
			else
				intent.setClass(activity, PuduMIDActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
