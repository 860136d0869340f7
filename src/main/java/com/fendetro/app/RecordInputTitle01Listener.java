/*
 * Switches the record-input board into stone-placing mode: placingStones is set, the add, label
 * and remove flags are cleared and markType is reset to 0, so only one mode is active, then the
 * title shows the matching prompt.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputTitle01Listener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputTitle01Listener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
    	recordInputActivity.inputBoardView.placingStones = true;
    	recordInputActivity.inputBoardView.addBlack = false;
    	recordInputActivity.inputBoardView.addWhite = false;
    	recordInputActivity.inputBoardView.labelMode = false;
    	recordInputActivity.inputBoardView.markType = 0;
    	recordInputActivity.inputBoardView.removeMode = false;
	    recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec01));
	}
}
