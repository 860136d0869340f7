/*
 * Dialog button handler for QipuListActivity whose click runs no code, so the dialog just closes.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 棋谱无操作监听器 */
final class QipuNoOpListener implements DialogInterface.OnClickListener {
	// 产生棋谱无操作监听器
	private QipuListActivity activity = null;

	QipuNoOpListener(QipuListActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
