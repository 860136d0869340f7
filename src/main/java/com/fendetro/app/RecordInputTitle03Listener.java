/*
 * Switches the record-input board into add-black mode: addBlack is set, the placing, add-white,
 * label and remove flags are cleared and markType is reset to 0, so only one mode is active, then
 * the title shows its prompt.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputTitle03Listener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputTitle03Listener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
	    recordInputActivity.inputBoardView.placingStones = false;
	    recordInputActivity.inputBoardView.addBlack = true;
    	recordInputActivity.inputBoardView.addWhite = false;
    	recordInputActivity.inputBoardView.labelMode = false;
    	recordInputActivity.inputBoardView.markType = 0;
    	recordInputActivity.inputBoardView.removeMode = false;
	    recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec03));
	}
}
