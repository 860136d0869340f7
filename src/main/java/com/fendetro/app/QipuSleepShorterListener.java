package com.fendetro.app;

import android.view.View;

final class QipuSleepShorterListener implements View.OnClickListener {

	private QipuActivity activity;
	
	QipuSleepShorterListener(QipuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.board.sleepTimeMode) {
			activity.board.config.qpSleepTime = activity.board.config.qpSleepTime > 9800 ? 10000 : activity.board.config.qpSleepTime + 200;
            activity.board.config.saveConfig();
            activity.showToast(activity.getResources().getString(R.string.qp_sleeptime) + 
                		activity.board.config.qpSleepTime / 1000.0 + 
                		activity.getResources().getString(R.string.qp_second));
        } else {
        	if (activity.board.currentStep > 0) activity.board.currentStep--;
        	activity.refreshInfo();
        }
    }
}
