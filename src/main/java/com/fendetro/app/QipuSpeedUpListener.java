/*
 * While the board plays, cuts the delay by 200 ms down to 200 and saves it; when stopped, steps
 * forward one move while below moveCount.
 */
package com.fendetro.app;

import android.view.View;

final class QipuSpeedUpListener implements View.OnClickListener {

	private QipuActivity activity;
	
	QipuSpeedUpListener(QipuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.board.running) {
			// For example 500 becomes 300, while 400 or less becomes 200, shown as 0.2 seconds.
			activity.board.settings.qpSleepTime = activity.board.settings.qpSleepTime > 400 ? activity.board.settings.qpSleepTime - 200 : 200;
            activity.board.settings.saveConfig();
            activity.showToast(activity.getResources().getString(R.string.qp_sleeptime) + 
                		activity.board.settings.qpSleepTime / 1000.0 + 
                		activity.getResources().getString(R.string.qp_second));
        } else {
        	if (activity.board.moveIndex < activity.board.board.moveCount) activity.board.moveIndex++;
	        activity.refreshInfo();
        }
	}
}
