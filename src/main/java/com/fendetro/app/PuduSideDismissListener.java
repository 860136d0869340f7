/*
 * Dialog button handler for PuduSideActivity; its click does nothing, leaving the dialog to close
 * on its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 普渡旁关闭监听器 */
final class PuduSideDismissListener implements DialogInterface.OnClickListener {
	// 产生普渡旁关闭监听器
	private PuduSideActivity activity = null;

	PuduSideDismissListener(PuduSideActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
