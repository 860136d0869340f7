package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class RecordCommentsClickListener implements View.OnClickListener {
	private RecordActivity activity;

	RecordCommentsClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// Commits input and collects marks first, so the extras carry the latest edits; this
		// screen finishes after handing over.
		activity.boardView.moveHistory.commitInput();
		activity.boardView.moveHistory.collectMarks();
		Intent intent = new Intent();
		intent.setClass(activity, SysInputCommentsActivity.class);
		intent.putExtra("Step", activity.boardView.currentStep);
		intent.putExtra("Source", 1);
		intent.putExtra("FileName", activity.fileName);
		intent.putExtra("StepInfo", activity.boardView.moveHistory.stepInfo);
		intent.putExtra("HeadInfo", activity.boardView.moveHistory.headInfo);
		intent.putExtra("MarkInfo", activity.boardView.moveHistory.markInfo);
		intent.putExtra("Comments", activity.boardView.moveHistory.comments);
		activity.startActivity(intent);
		activity.finish();
	}
}
