package com.fendetro.app;

import android.view.View;

/**
 * Jumps the display back to move zero.
 */
final class RecordInputJumpToFirstListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputJumpToFirstListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Already at the start, the click skips the redraw and text refresh.
		if (activity.boardView.moveIndex != 0) {
			activity.boardView.moveIndex = 0;
			activity.boardView.postInvalidate();
			activity.refreshInfoText();
		}
	}
}
