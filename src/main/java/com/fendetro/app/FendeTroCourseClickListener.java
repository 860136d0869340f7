/*
 * Starts CourseActivity from the stored FendeTroActivity with an explicit intent carrying no
 * extras; the main screen is not finished, so it stays beneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class FendeTroCourseClickListener implements View.OnClickListener {
	
	private FendeTroActivity activity;
	
	FendeTroCourseClickListener(FendeTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
