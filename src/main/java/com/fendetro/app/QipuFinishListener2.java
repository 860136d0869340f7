/*
 * Dialog button handler that closes QipuListActivity by finishing it, returning to the screen
 * below it on the back stack.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 棋谱完成对话框监听器B */
final class QipuFinishListener2 implements DialogInterface.OnClickListener {
	// 产生棋谱完成对话框监听器B
	private QipuListActivity activity = null;

	QipuFinishListener2(QipuListActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
