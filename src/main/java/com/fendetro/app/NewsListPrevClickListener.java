/*
 * Moves the news list back one page by starting a new list activity and closing the current one.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class NewsListPrevClickListener implements View.OnClickListener {
	private NewsListActivity activity;

	NewsListPrevClickListener(NewsListActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		// On page 1 or below, the click does nothing.
		if (activity.currentPage > 1) {
			Intent intent = new Intent();
			intent.setClass(activity, NewsListActivity.class);
			// The page is lowered before it goes into the extra; for example, page 3 sends 2.
			activity.currentPage--;
			intent.putExtra("ListPage", activity.currentPage);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
