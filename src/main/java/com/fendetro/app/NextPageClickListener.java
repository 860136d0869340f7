/*
 * Moves the news list forward one page by starting a new NewsListActivity with the next page
 * number in the ListPage extra, then finishing the current one. Once currentPage has reached
 * maxPage, a click does nothing.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	private NewsListActivity activity;
	NextPageClickListener(NewsListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		//转到下一页
		if (activity.currentPage < activity.maxPage) {
			Intent intent = new Intent();
			intent.setClass(activity, NewsListActivity.class);
			// The counter is raised before it goes into the extra, so page 2 of 5 sends 3.
			activity.currentPage += 1;
			intent.putExtra("ListPage", activity.currentPage);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
