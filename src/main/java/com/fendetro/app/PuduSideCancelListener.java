/*
 * Dialog button handler for PuduSideActivity whose click runs no code, so the button only closes
 * the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 普渡旁取消监听器 */
final class PuduSideCancelListener implements DialogInterface.OnClickListener {
	// 产生普渡旁取消监听器
	private PuduSideActivity activity = null;

	PuduSideCancelListener(PuduSideActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
