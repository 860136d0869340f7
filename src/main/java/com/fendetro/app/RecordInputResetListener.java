/*
 * Puts the record-input board into remove mode: all stone-placing, adding, label and mark modes
 * are cleared, removeMode is set, and the title shows the matching prompt.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputResetListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputResetListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
    	recordInputActivity.inputBoardView.placingStones = false;
    	recordInputActivity.inputBoardView.addBlack = false;
    	recordInputActivity.inputBoardView.addWhite = false;
    	recordInputActivity.inputBoardView.labelMode = false;
    	recordInputActivity.inputBoardView.markType = 0;
    	// removeMode is the only flag left true, so the board's touch handling sees a single
    	// active mode.
    	recordInputActivity.inputBoardView.removeMode  = true;
    	recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec05));
	}
}
