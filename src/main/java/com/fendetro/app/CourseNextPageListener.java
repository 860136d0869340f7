/*
 * Advances one step and redraws, but only while currentIndex is below count - 1, so the last step
 * is never passed.
 */
package com.fendetro.app;

import android.view.View;

final class CourseNextPageListener implements View.OnClickListener {
	private CourseOneActivity activity;

	CourseNextPageListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.currentIndex < activity.count - 1) {
			activity.currentIndex++;
			activity.showStep();
		}
	}
}
