/*
 * Dialog button handler that finishes SysPaymentEActivity, closing the payment screen along with
 * the dialog whose button was pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 系统付款完成监听器 */
final class SysPaymentFinishListener implements DialogInterface.OnClickListener {
	// 产生系统付款完成监听器
	private SysPaymentEActivity activity = null;

	SysPaymentFinishListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 单击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
