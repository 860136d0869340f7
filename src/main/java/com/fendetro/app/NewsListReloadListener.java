/*
 * Reloads the news list by starting a fresh NewsListActivity on page 1 and finishing the current
 * one, so only the new copy stays open.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class NewsListReloadListener implements View.OnClickListener {
	private NewsListActivity activity;
	
	NewsListReloadListener(NewsListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, NewsListActivity.class);
		intent.putExtra("ListPage", 1);
		activity.startActivity(intent);
		activity.finish();
	}
}
