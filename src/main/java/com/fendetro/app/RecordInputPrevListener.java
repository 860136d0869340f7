/*
 * Steps the record board view back one move, then redraws and updates the info text; at index 0
 * the press does nothing.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputPrevListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputPrevListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.boardView.moveIndex > 0) {
			activity.boardView.moveIndex--;
			activity.boardView.postInvalidate();
			activity.refreshInfoText();
		}
	}
}
