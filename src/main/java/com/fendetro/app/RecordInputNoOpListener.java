/*
 * Dialog button handler for RecordInputMIDActivity; its click does nothing, so the button only
 * dismisses the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 着法盘面无操作监听器 */
final class RecordInputNoOpListener implements DialogInterface.OnClickListener {
	// 产生着法盘面无操作监听器
	private RecordInputMIDActivity activity = null;

	RecordInputNoOpListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
