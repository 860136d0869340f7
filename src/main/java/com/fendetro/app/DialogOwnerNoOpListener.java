/*
 * Button handler for a dialog owned by a LockStatusDialogListener; a click runs no code, so the
 * dialog simply closes.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 锁定对话框持有者无操作监听器 */
final class DialogOwnerNoOpListener implements DialogInterface.OnClickListener {
	// 产生锁定对话框持有者无操作监听器
	private LockStatusDialogListener owner = null;

	DialogOwnerNoOpListener(LockStatusDialogListener owner) {
		this.owner = owner;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
