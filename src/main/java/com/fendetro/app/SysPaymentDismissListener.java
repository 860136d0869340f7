/*
 * Dialog button handler for SysPaymentEActivity whose click runs no code, so the dialog simply
 * closes.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 系统付款取消监听器 */
final class SysPaymentDismissListener implements DialogInterface.OnClickListener {
	// 产生系统付款取消监听器
	private SysPaymentEActivity activity = null;

	SysPaymentDismissListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
