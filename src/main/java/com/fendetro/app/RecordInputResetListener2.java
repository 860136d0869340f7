/*
 * Returns the record board view to move 0, redrawing and refreshing the info text only when it was
 * on another move.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputResetListener2 implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputResetListener2(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.boardView.moveIndex != 0) {
			activity.boardView.moveIndex = 0;
			activity.boardView.postInvalidate();
			activity.refreshInfoText();
		}
	}
}
