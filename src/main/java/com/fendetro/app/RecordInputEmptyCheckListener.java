/*
 * Lets the record start with white, but only before any move has been entered; once moves exist
 * the click changes nothing.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputEmptyCheckListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputEmptyCheckListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
	    // An empty moveString means no moves yet; the title then confirms that white moves first.
	    if(recordInputActivity.inputBoardView.board.moveString.length()==0){
	        recordInputActivity.inputBoardView.whiteFirst=true;
	        recordInputActivity.setTitle(recordInputActivity.getResources().getString(R.string.sys_gamerec02));
	    }
	}
}
