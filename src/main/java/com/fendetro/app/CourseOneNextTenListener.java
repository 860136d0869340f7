/*
 * Moves CourseOneActivity ten steps forward, clamped to the last index, then calls showStep().
 */
package com.fendetro.app;

import android.view.View;

final class CourseOneNextTenListener implements View.OnClickListener {
	private CourseOneActivity activity;
	
	CourseOneNextTenListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Example with count 25: index 12 goes to 22, while index 16 is not below 15 and clamps to
		// 24.
		if (activity.currentIndex < activity.count - 10)
			activity.currentIndex += 10;
		else
			activity.currentIndex = activity.count - 1;
		activity.showStep();
	}
}
