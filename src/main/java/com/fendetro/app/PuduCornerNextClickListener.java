/*
 * Removes the last step from the corner step string and restarts this screen, or leaves for the
 * board screen once only the starting steps remain.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduCornerNextClickListener implements View.OnClickListener {
	private PuduCornerActivity activity;

	PuduCornerNextClickListener(PuduCornerActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		String previousStepInfo;
		Intent intent = new Intent();

		// Each step takes four characters. With beginStep 2, a 12-character stepInfo is cut to 8,
		// and an 8-character one takes the else branch.
		if (activity.stepInfo.length() > activity.beginStep * 4) {
			previousStepInfo = activity.stepInfo.substring(0, activity.stepInfo.length() - 4);
			intent.setClass(activity, PuduCornerActivity.class);
			intent.putExtra("StepInfo", previousStepInfo);
			intent.putExtra("BeginStep", activity.beginStep);
			intent.putExtra("SideFlag", activity.sideFlag);
		} else {
			// The saved fullScreen setting picks the target: 0 opens PuduActivity, and any other
			// value opens PuduMIDActivity.
			AppConfig config = new AppConfig();
			config.loadConfig();
			if (config.fullScreen == 0)
				intent.setClass(activity, PuduActivity.class);
			else
				intent.setClass(activity, PuduMIDActivity.class);
		}

		activity.startActivity(intent);
		// The current screen is finished on both paths, so it does not stay on the back stack.
		activity.finish();
	}
}
