/*
 * Finishes record input by handing the whole record to SysInputCommentsActivity. It packs moves,
 * game info, marks, comments, the current step, position and file name into the intent, tags the
 * source as 2, then closes the input screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class RecordInputSaveListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputSaveListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
        // Both serialize calls must run first, because serializedComments and serializedMarks are
        // read into the intent below and would otherwise be out of date.
        recordInputActivity.inputBoardView.board.serializeComments();
    	recordInputActivity.inputBoardView.board.serializeMarks();         	
        Intent intent = new Intent();
        intent.setClass(recordInputActivity, SysInputCommentsActivity.class);
        intent.putExtra("Step",recordInputActivity.inputBoardView.moveCount);
        intent.putExtra("Position",recordInputActivity.inputBoardView.position);
        intent.putExtra("Source",2);
        intent.putExtra("FileName",recordInputActivity.fileName);
        intent.putExtra("StepInfo",recordInputActivity.inputBoardView.board.moveString);
        intent.putExtra("HeadInfo",recordInputActivity.inputBoardView.board.gameInfo);
        intent.putExtra("MarkInfo",recordInputActivity.inputBoardView.board.serializedMarks);
        intent.putExtra("Comments",recordInputActivity.inputBoardView.board.serializedComments);
		recordInputActivity.startActivity(intent);
		// finish runs after startActivity, so the input screen leaves the back stack and Back from
		// the comments screen does not return to it.
		recordInputActivity.finish();
	}
}
