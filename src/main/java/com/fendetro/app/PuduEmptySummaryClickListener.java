/*
 * On click, shows a notice with the sys_emptsumego message. Its OK button is handled by
 * ResetStoredKeyListener, which receives this listener and, through it, the PuduActivity.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/** 普渡空白提示点击监听器 */
final class PuduEmptySummaryClickListener implements View.OnClickListener {
	// 所属的普渡活动
	final PuduActivity activity;

	PuduEmptySummaryClickListener(PuduActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(this.activity.getResources().getString(
				R.string.sys_notice));
		builder.setMessage(this.activity.getResources().getString(
				R.string.sys_emptsumego));
		builder.setPositiveButton("OK", new ResetStoredKeyListener(this));
		builder.show();
	}
}
