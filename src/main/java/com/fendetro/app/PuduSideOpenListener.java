/*
 * Dialog button handler that opens the main screen chosen by mode: 0 gives PuduActivity and any
 * other value gives PuduMIDActivity. PuduSideActivity then finishes, so it is not kept underneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁打开监听器 */
final class PuduSideOpenListener implements DialogInterface.OnClickListener {
	// 产生普渡旁打开监听器
	private PuduSideActivity activity = null;

	PuduSideOpenListener(PuduSideActivity activity) {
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
