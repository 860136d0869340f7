/*
 * Dialog button handler with an empty body; pressing it just closes the dialog and leaves
 * SysPaymentCActivity running.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysPaymentDismissListener3 implements DialogInterface.OnClickListener
{
	private SysPaymentCActivity activity;

	SysPaymentDismissListener3(SysPaymentCActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		//空方法，仅供关闭对话框后执行
		return;
	}
}
