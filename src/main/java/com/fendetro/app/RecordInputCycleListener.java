/*
 * Steps the record-input board through its four mark types on each click. It first clears every
 * other editing mode on the shared RecordInputView, so marking is the only active mode, then
 * advances markType and shows the title string that matches the new value.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputCycleListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputCycleListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
    	recordInputActivity.inputBoardView.placingStones = false;
    	recordInputActivity.inputBoardView.addBlack = false;
    	recordInputActivity.inputBoardView.addWhite = false;
    	recordInputActivity.inputBoardView.labelMode = false;
    	recordInputActivity.inputBoardView.removeMode = false;
    	// Cycles 1→2→3→4→1; a markType of 0, as set by the other mode buttons, also lands on 1, so
    	// the first press after another mode always starts at the first mark type.
    	recordInputActivity.inputBoardView.markType = recordInputActivity.inputBoardView.markType % 4 + 1;    	
    	if (recordInputActivity.inputBoardView.markType == 1)
    		recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec22));
    	if (recordInputActivity.inputBoardView.markType == 2)
    		recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec23));
    	if (recordInputActivity.inputBoardView.markType == 3)
    		recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec24));
    	if (recordInputActivity.inputBoardView.markType == 4)
    		recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec25));
	}
}
