/*
 * Dialog button handler for SysPaymentEActivity with an empty click, so pressing it only dismisses
 * the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 系统付款隐藏监听器 */
final class SysPaymentHideListener implements DialogInterface.OnClickListener {
	// 产生系统付款隐藏监听器
	private SysPaymentEActivity activity = null;

	SysPaymentHideListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
