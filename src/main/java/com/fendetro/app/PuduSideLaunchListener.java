/*
 * Dialog button handler that starts PuduActivity when the side activity's mode is 0 and
 * PuduMIDActivity otherwise. It then finishes PuduSideActivity, so that screen leaves the back
 * stack.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁启动监听器 */
final class PuduSideLaunchListener implements DialogInterface.OnClickListener {
	// 产生普渡旁启动监听器
	private PuduSideActivity activity = null;

	PuduSideLaunchListener(PuduSideActivity activity) {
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
