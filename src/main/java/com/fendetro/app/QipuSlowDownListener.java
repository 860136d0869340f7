/*
 * While the board plays, cuts the delay by 1000 ms with 200 as the floor and saves it; when
 * stopped, jumps ten moves forward but no further than moveCount.
 */
package com.fendetro.app;

import android.view.View;

final class QipuSlowDownListener implements View.OnClickListener {

	private QipuActivity activity;
	
	QipuSlowDownListener(QipuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.board.running) {
			// For example 1500 becomes 500, while 1200 or less becomes 200.
			activity.board.settings.qpSleepTime = activity.board.settings.qpSleepTime > 1200 ? activity.board.settings.qpSleepTime - 1000 : 200;
            activity.board.settings.saveConfig();
            activity.showToast(activity.getResources().getString(R.string.qp_sleeptime) + 
                		activity.board.settings.qpSleepTime / 1000.0 + 
                		activity.getResources().getString(R.string.qp_second));
        } else {
        	activity.board.moveIndex = activity.board.moveIndex + 10;
        	// With moveCount 50, a moveIndex of 45 goes to 50 rather than 55.
        	activity.board.moveIndex = activity.board.moveIndex > activity.board.board.moveCount ? activity.board.board.moveCount : activity.board.moveIndex;
	        activity.refreshInfo();
        } 
	}
}
