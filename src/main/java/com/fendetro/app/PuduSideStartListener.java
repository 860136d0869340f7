/*
 * Dialog button handler that starts PuduActivity for mode 0 and PuduMIDActivity for any other
 * mode. It then finishes PuduSideActivity, so the user cannot return to it with Back.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁开始监听器 */
final class PuduSideStartListener implements DialogInterface.OnClickListener {
	// 产生普渡旁开始监听器
	private PuduSideActivity activity = null;

	PuduSideStartListener(PuduSideActivity activity) {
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
