/*
 * Opens the FAQ screen in the user's language: each click loads the stored settings afresh, then
 * language 0 starts SysFaqCActivity and any other value starts SysFaqEActivity.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

/** 常见问题点击监听器 */
final class AdviceFaqClickListener implements View.OnClickListener {
	// 产生常见问题点击监听器
	private SysAdviceActivity activity = null;

	AdviceFaqClickListener(SysAdviceActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(final View v) {

		AppConfig settings = new AppConfig();
		// Settings are read on every click, so the language in force at click time decides the
		// screen.
		settings.loadConfig();
		if (settings.language == 0) {
			Intent intent = new Intent();
			intent.setClass(this.activity, SysFaqCActivity.class);
			this.activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, SysFaqEActivity.class);
			this.activity.startActivity(intent);
		}

		return;
	}
}
