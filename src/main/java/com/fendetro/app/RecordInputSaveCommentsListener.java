package com.fendetro.app;

import android.content.Intent;
import android.view.View;

/**
 * Hands the current record, marks and comments to the comment editor and closes this screen.
 */
final class RecordInputSaveCommentsListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputSaveCommentsListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Both prepare calls must run first so stepInfo and markInfo are current when copied into
		// the intent.
		activity.board.board.serializeComments();
		activity.board.board.serializeMarks();
		Intent intent = new Intent();
		intent.setClass(activity, SysInputCommentsActivity.class);
		intent.putExtra("Step", activity.board.moveIndex);
		// Source 3 tells the comment editor which screen started it.
		intent.putExtra("Source", 3);
		intent.putExtra("FileName", activity.fileName);
		intent.putExtra("StepInfo", activity.board.board.moveString);
		intent.putExtra("HeadInfo", activity.board.board.gameInfo);
		intent.putExtra("MarkInfo", activity.board.board.serializedMarks);
		intent.putExtra("Comments", activity.board.board.serializedComments);
		activity.startActivity(intent);
		activity.finish();
	}
}
