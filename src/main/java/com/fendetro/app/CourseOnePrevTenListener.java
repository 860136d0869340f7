/*
 * Moves CourseOneActivity ten steps back, clamped at index 0, then calls showStep().
 */
package com.fendetro.app;

import android.view.View;

final class CourseOnePrevTenListener implements View.OnClickListener {
	private CourseOneActivity activity;
	
	CourseOnePrevTenListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Example: index 13 goes to 3, while index 7 clamps to 0.
		if (activity.currentIndex >= 10)
			activity.currentIndex -= 10;
		else
			activity.currentIndex = 0;
		activity.showStep();
	}
}
