/*
 * Dialog button handler for SysPaymentEActivity whose click does nothing, leaving the dialog to
 * close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 系统付款无操作监听器 */
final class SysPaymentNoOpListener implements DialogInterface.OnClickListener {
	// 产生系统付款无操作监听器
	private SysPaymentEActivity activity = null;

	SysPaymentNoOpListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
