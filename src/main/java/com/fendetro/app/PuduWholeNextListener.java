/*
 * Advance button for PuduWholeActivity. Members may follow any move, while non-members may do so
 * only while fewer than four moves are recorded. When allowed, the activity reopens with the
 * selected step label appended to stepInfo. At 104 characters of stepInfo, or when a non-member is
 * past the limit, it shows a notice dialog instead and stays on the current screen.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class PuduWholeNextListener implements View.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeNextListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConfig config = new AppConfig();
		config.loadConfig();
		// The four member flags are read only after both loadConfig() and decodeMemberFlags() have
		// run.
		config.decodeMemberFlags();

		// without a membership only the first few moves may be followed
		boolean allowMoveThree = (config.allAccessMember
				|| config.experienceMember || config.scoreMember || config.layoutMember);
		if (!allowMoveThree) {
			int moveCount = activity.stepInfo.length() / 4;
			// Example: a 12-character stepInfo is three moves and is allowed, while 16 characters
			// is four moves and is refused.
			allowMoveThree = (moveCount < 4);
		}

		if (allowMoveThree) {
			// 104 characters is 26 four-character moves, the number shown in the limit message
			// below.
			if (activity.stepInfo.length() < 104) {
				String tmpStep = activity.stepInfo
						+ activity.stepLabels[activity.currentIndex];
				Intent intent = new Intent();
				intent.setClass(activity, PuduWholeActivity.class);
				intent.putExtra("StepInfo", tmpStep);
				intent.putExtra("BeginStep", activity.beginStep);
				activity.startActivity(intent);
				// Finishing here means each advance replaces the screen instead of stacking
				// another one.
				activity.finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(activity.getResources().getString(
						R.string.sys_notice));
				builder.setMessage(activity.getResources().getString(
						R.string.sys_maxstep)
						+ 26 + activity.getResources().getString(R.string.sys_step));

				builder.setPositiveButton("OK", new NoopOtAltClickListener(
						this));

				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(
					R.string.sys_notice));
			builder.setMessage(activity.getResources().getString(
					R.string.sys_nonfuseki));

			builder.setPositiveButton("OK", new NoopOtClickListener(this));

			builder.show();
		}
	}
}
