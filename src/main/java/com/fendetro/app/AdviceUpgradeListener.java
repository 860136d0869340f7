/*
 * Dialog button handler for the feedback screen's new-version reply: it opens SysUpdateActivity
 * from the activity held by the submitting listener, without finishing the feedback screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 反馈升级监听器 */
final class AdviceUpgradeListener implements DialogInterface.OnClickListener {
	// 产生反馈升级监听器
	private AdviceSubmitClickListener holder = null;

	AdviceUpgradeListener(AdviceSubmitClickListener holder) {
		this.holder = holder;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.holder.activity, SysUpdateActivity.class);
		this.holder.activity.startActivity(intent);
	}
}
