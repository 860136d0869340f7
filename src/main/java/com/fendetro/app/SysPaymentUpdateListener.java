/*
 * Dialog button handler that opens SysUpdateActivity from SysPaymentEActivity without finishing
 * it, so the payment screen remains beneath the update screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

/** 系统付款更新监听器 */
final class SysPaymentUpdateListener implements DialogInterface.OnClickListener {
	// 产生系统付款更新监听器
	private SysPaymentEActivity activity = null;

	SysPaymentUpdateListener(SysPaymentEActivity activity) {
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
