/*
 * Opens QipuListActivity on page 1 with Command "2102" and a CommandStr. The CommandStr is built
 * from blackSteps, whiteSteps and two characters of the selected step label; the current activity
 * stays open beneath it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduWholeCommandListener implements View.OnClickListener {
	private PuduWholeActivity activity;
	
	PuduWholeCommandListener(PuduWholeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, QipuListActivity.class);
		intent.putExtra("ListPage", 1);
		intent.putExtra("Command", "2102");
		String commandStr = "" + activity.blackSteps;
		// A label starting with 'B' appends its characters 1 and 2 after blackSteps; any other
		// first character appends them after whiteSteps. For example, with blackSteps "ab" and
		// whiteSteps "ef", label "Bcd" gives "abcd,ef" and "Wcd" gives "ab,efcd". The label needs
		// at least three characters.
		if (activity.stepLabels[activity.currentIndex].charAt(0) == 'B') {
			commandStr += activity.stepLabels[activity.currentIndex].charAt(1);
			commandStr += activity.stepLabels[activity.currentIndex].charAt(2);
			commandStr += "," + activity.whiteSteps;
		} else {
			commandStr += "," + activity.whiteSteps;
			commandStr += activity.stepLabels[activity.currentIndex].charAt(1);
			commandStr += activity.stepLabels[activity.currentIndex].charAt(2);
		}
		intent.putExtra("CommandStr", commandStr);
		activity.startActivity(intent);
	}
}
