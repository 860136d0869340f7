/*
 * Dialog button handler that picks one of the activity's two matched moves and opens it. If
 * firstMatch's label starts with 'B' it is chosen; otherwise secondMatch is chosen without
 * checking its label.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduBChoiceListener implements DialogInterface.OnClickListener {

	private PuduNoSlideWActivity activity;

	PuduBChoiceListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		activity.selectedIndex = (activity.moveLabels[activity.firstMatch].charAt(0) == 'B') ? activity.firstMatch : activity.secondMatch;
		activity.openSelectedMove();

	}

}
