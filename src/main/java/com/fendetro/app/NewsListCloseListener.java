/*
 * Dialog button handler that calls finish on its NewsListActivity, so pressing the button ends
 * that screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NewsListCloseListener implements DialogInterface.OnClickListener {

	private NewsListActivity activity;

	NewsListCloseListener(NewsListActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		activity.finish();

	}

}
