/*
 * Dialog button handler that leaves PuduSideActivity for the main screen. Mode 0 starts
 * PuduActivity and any other mode starts PuduMIDActivity. The side activity then finishes, so Back
 * does not return to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁进入监听器 */
final class PuduSideEnterListener implements DialogInterface.OnClickListener {
	// 产生普渡旁进入监听器
	private PuduSideActivity activity = null;

	PuduSideEnterListener(PuduSideActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		if (this.activity.mode == 0) {
			intent.setClass(this.activity, PuduActivity.class);
		} else {
			intent.setClass(this.activity, PuduMIDActivity.class);
		}
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
