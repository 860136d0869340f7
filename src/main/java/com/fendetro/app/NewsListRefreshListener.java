package com.fendetro.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the news list at its last page as a new screen, then closes this one.
 */
final class NewsListRefreshListener implements View.OnClickListener {
	private NewsListActivity activity;

	NewsListRefreshListener(NewsListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, NewsListActivity.class);
		intent.putExtra("ListPage", activity.maxPage);
		activity.startActivity(intent);
		activity.finish();
	}
}
