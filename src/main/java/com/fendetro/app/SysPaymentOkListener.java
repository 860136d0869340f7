/*
 * Dialog button handler whose onClick returns immediately, so pressing it closes the dialog and
 * leaves the payment screen as it is. It keeps the SysPaymentCActivity it was created with.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysPaymentOkListener implements DialogInterface.OnClickListener
{
	private SysPaymentCActivity activity;	//本类所属的活动界面

	/**************************************************
	构造方法
	**************************************************/
	SysPaymentOkListener(SysPaymentCActivity activity) {
		this.activity = activity;
	}

	/**************************************************
	响应方法
	**************************************************/
	public void onClick(DialogInterface dialog, int which) {
		return;			//空方法，仅供关闭对话框后执行
	}
}
