/*
 * Dialog button handler that moves from PuduSideActivity to PuduActivity when mode is 0, or to
 * PuduMIDActivity for any other mode. It then finishes the side activity, so Back skips it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁继续监听器 */
final class PuduSideProceedListener implements DialogInterface.OnClickListener {
	// 产生普渡旁继续监听器
	private PuduSideActivity activity = null;

	PuduSideProceedListener(PuduSideActivity activity) {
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
