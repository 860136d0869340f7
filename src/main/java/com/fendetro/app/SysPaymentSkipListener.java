/*
 * Dialog button handler for SysPaymentEActivity; its click runs no code, so the dialog just goes
 * away.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 系统付款跳过监听器 */
final class SysPaymentSkipListener implements DialogInterface.OnClickListener {
	// 产生系统付款跳过监听器
	private SysPaymentEActivity activity = null;

	SysPaymentSkipListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
