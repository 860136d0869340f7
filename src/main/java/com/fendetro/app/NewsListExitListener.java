/*
 * Dialog button handler that finishes the news list activity it was given, which closes that
 * screen when the button is pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NewsListExitListener implements DialogInterface.OnClickListener {
	private NewsListActivity newsListActivity;
	
	NewsListExitListener(NewsListActivity newsListActivity) {
		this.newsListActivity = newsListActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.newsListActivity.finish();		
	}
}
