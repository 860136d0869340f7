package com.fendetro.app;

import android.content.Intent;
import android.view.View;

/**
 * Reloads the news list as a new screen with page value 20, then closes this one.
 */
final class NewsListRefreshListener implements View.OnClickListener {
	private NewsListActivity activity;

	NewsListRefreshListener(NewsListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, NewsListActivity.class);
		intent.putExtra("ListPage", 20);
		activity.startActivity(intent);
		activity.finish();
	}
}
