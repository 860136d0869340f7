/*
 * Sends the record's current state to the comment input screen and closes the record screen.
 */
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
		// Serializing first fills serializedComments and serializedMarks, so the extras below
		// carry the current comments and marks rather than older values.
		activity.boardView.board.serializeComments();
		activity.boardView.board.serializeMarks();
		Intent intent = new Intent();
		intent.setClass(activity, SysInputCommentsActivity.class);
		intent.putExtra("Step", activity.boardView.moveIndex);
		// The Source value 1 goes with the current step, file name, moves and header information.
		intent.putExtra("Source", 1);
		intent.putExtra("FileName", activity.fileName);
		intent.putExtra("StepInfo", activity.boardView.board.moveString);
		intent.putExtra("HeadInfo", activity.boardView.board.gameInfo);
		intent.putExtra("MarkInfo", activity.boardView.board.serializedMarks);
		intent.putExtra("Comments", activity.boardView.board.serializedComments);
		activity.startActivity(intent);
		// The record activity is finished, so this screen is not kept on the back stack.
		activity.finish();
	}
}
