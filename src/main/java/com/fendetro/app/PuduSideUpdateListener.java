/*
 * Dialog button handler that opens SysUpdateActivity from PuduSideActivity. Unlike the entry
 * handlers, it does not finish the side activity, which stays underneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 普渡旁更新监听器 */
final class PuduSideUpdateListener implements DialogInterface.OnClickListener {
	// 产生普渡旁更新监听器
	private PuduSideActivity activity = null;

	PuduSideUpdateListener(PuduSideActivity activity) {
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
