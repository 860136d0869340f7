/*
 * Switches the record-input board into label mode: labelMode is set, the placing, add and remove
 * flags are cleared and markType is reset to 0, so only one mode is active, then the title shows
 * its prompt.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputTitle21Listener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputTitle21Listener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
    	recordInputActivity.inputBoardView.placingStones = false;
    	recordInputActivity.inputBoardView.addBlack = false;
    	recordInputActivity.inputBoardView.addWhite = false;
    	recordInputActivity.inputBoardView.labelMode = true;
    	recordInputActivity.inputBoardView.markType = 0;
    	recordInputActivity.inputBoardView.removeMode = false;    
    	recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec21));
	}
}
