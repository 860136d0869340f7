/*
 * Jumps to the last step by setting currentIndex to count - 1, for example 4 when count is 5, then
 * calls showStep.
 */
package com.fendetro.app;

import android.view.View;

final class CourseLastPageListener implements View.OnClickListener {
	private CourseOneActivity activity;

	CourseLastPageListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.currentIndex = activity.count - 1;
		activity.showStep();
	}
}
