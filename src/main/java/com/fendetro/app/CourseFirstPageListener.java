/*
 * Jumps the course page to its first step by setting currentIndex to 0 and calling showStep to
 * redraw.
 */
package com.fendetro.app;

import android.view.View;

final class CourseFirstPageListener implements View.OnClickListener {
	private CourseOneActivity activity;

	CourseFirstPageListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.currentIndex = 0;
		activity.showStep();
	}
}
