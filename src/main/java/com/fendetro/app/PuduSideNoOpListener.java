/*
 * Dialog button handler for PuduSideActivity whose click is empty, so pressing it only dismisses
 * the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 普渡旁无操作监听器 */
final class PuduSideNoOpListener implements DialogInterface.OnClickListener {
	// 产生普渡旁无操作监听器
	private PuduSideActivity activity = null;

	PuduSideNoOpListener(PuduSideActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
