/*
 * Opens the detail screen for a tapped course row and passes that course's code, name and number
 * to it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {
	private CourseActivity activity;

	CourseItemClickListener(CourseActivity holder) {
		activity = holder;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, CourseOneActivity.class);
		intent.putExtra("CourseCode", activity.courseCodes[position]);
		intent.putExtra("CourseName", activity.courseNames[position]);
		// The "CourseNote" extra carries the value from courseNumbers.
		intent.putExtra("CourseNote", activity.courseNumbers[position]);
		activity.startActivity(intent);
	}
}
