/*
 * Dialog button handler that restarts the game record with a fixed three-move opening: it
 * overwrites the board's move string in the holder's activity and then calls reloadBoard.
 */
package com.fendetro.app;

import android.content.DialogInterface;

/** 确认对话框Empty监听器 */
final class ConfirmRetryListener implements DialogInterface.OnClickListener {
	// 产生确认对话框Empty监听器
	private EmptyFusekiAlertClickListener holder = null;

	ConfirmRetryListener(EmptyFusekiAlertClickListener holder) {
		this.holder = holder;
	}

	// 点击事件实现
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 设置默认开局着法后重新开始
		this.holder.activity.qipuView.board.moveString = "Bpd Wdp Bqp ";
		this.holder.activity.reloadBoard();
	}
}
