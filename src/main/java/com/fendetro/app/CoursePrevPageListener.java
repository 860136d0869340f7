/*
 * Goes back one step and redraws, doing nothing when currentIndex is already 0.
 */
package com.fendetro.app;

import android.view.View;

final class CoursePrevPageListener implements View.OnClickListener {
	private CourseOneActivity activity;

	CoursePrevPageListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.currentIndex > 0) {
			activity.currentIndex--;
			activity.showStep();
		}
	}
}
