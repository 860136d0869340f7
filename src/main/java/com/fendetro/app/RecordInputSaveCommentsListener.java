/*
 * Opens SysInputCommentsActivity and finishes RecordInputMIDActivity. The intent carries the
 * record's current move index, Source 3, the file name, the move string, the game info, and the
 * serialized marks and comments.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class RecordInputSaveCommentsListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputSaveCommentsListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Both prepare calls must run first so the serialized comments and marks are current when copied into
		// the intent.
		activity.boardView.board.serializeComments();
		activity.boardView.board.serializeMarks();
		Intent intent = new Intent();
		intent.setClass(activity, SysInputCommentsActivity.class);
		// Step carries the viewed moveIndex, which can be below the board's moveCount after
		// stepping back.
		intent.putExtra("Step", activity.boardView.moveIndex);
		intent.putExtra("Source", 3);
		intent.putExtra("FileName", activity.fileName);
		intent.putExtra("StepInfo", activity.boardView.board.moveString);
		intent.putExtra("HeadInfo", activity.boardView.board.gameInfo);
		intent.putExtra("MarkInfo", activity.boardView.board.serializedMarks);
		intent.putExtra("Comments", activity.boardView.board.serializedComments);
		activity.startActivity(intent);
		activity.finish();
	}
}
