/*
 * Reloads the record list from page 1 by starting a new QipuListActivity with the same Command,
 * CommandStr and SideFlag extras. It then finishes this one, so Back does not return to the old
 * list.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class QipuListRefreshListener2 implements View.OnClickListener {
	private QipuListActivity activity;

	QipuListRefreshListener2(QipuListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, QipuListActivity.class);
		intent.putExtra("ListPage", 1);
		intent.putExtra("Command", activity.command);
		intent.putExtra("CommandStr", activity.commandStr);
		intent.putExtra("SideFlag", activity.sideFlag);
		activity.startActivity(intent);
		activity.finish();
	}
}
