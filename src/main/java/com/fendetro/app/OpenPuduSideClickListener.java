/*
 * On a dialog click, opens PuduActivity when the activity's mode is 0 and PuduMIDActivity for any
 * other mode. It then finishes the current activity, so pressing back does not return to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPuduSideClickListener implements DialogInterface.OnClickListener {
	private PuduNoSlideWActivity activity;
	OpenPuduSideClickListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//进入复盘界面
		Intent intent = new Intent();	
		if (activity.mode == 0) {
			intent.setClass(activity, PuduActivity.class);
		} else {
			intent.setClass(activity, PuduMIDActivity.class);		
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
