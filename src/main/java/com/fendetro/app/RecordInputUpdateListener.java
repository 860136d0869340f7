/*
 * Dialog button handler that opens SysUpdateActivity from RecordInputMIDActivity without finishing
 * it, so returning from the update screen comes back to the record input.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 着法盘面升级监听器 */
final class RecordInputUpdateListener implements DialogInterface.OnClickListener {
	// 产生盘面升级监听器
	private RecordInputMIDActivity activity = null;

	RecordInputUpdateListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.activity, SysUpdateActivity.class);
		this.activity.startActivity(intent);
	}
}
