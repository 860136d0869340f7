package com.fendetro.app;

import android.view.View;

final class RecordToggleClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordToggleClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Flips visibility and rebuilds the history before redrawing, so the view shows the new
		// state.
		activity.boardView.moveHistory.visible = !activity.boardView.moveHistory.visible;
		activity.boardView.moveHistory.rebuild();
		activity.boardView.postInvalidate();
		activity.showRecordInfo();
	}
}
