package com.fendetro.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped news item in the browser.
 */
final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private NewsListActivity activity;

	NewsItemClickListener(NewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * position indexes activity.newsLinks directly, so that array must stay in step with the list
	 * rows.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The links on the news page are relative to its /asp/ folder, e.g. ShowNews.asp?NewsID=17.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.gostudy.example/asp/" + activity.newsLinks[position]));
		activity.startActivity(intent);
	}
}
