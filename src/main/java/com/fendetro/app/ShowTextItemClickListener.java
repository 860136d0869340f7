/*
 * Opens SysShowTextActivity for a tapped list row, passing the row position plus 20 in the Number
 * extra. The current screen stays open beneath it.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ShowTextItemClickListener implements AdapterView.OnItemClickListener {
	private SysReadmeCActivity activity;
	ShowTextItemClickListener(SysReadmeCActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//打开所选条目的文本
		Intent intent = new Intent();
		// The offset is fixed, so the first row (position 0) sends 20 and the third row sends 22.
		intent.putExtra("Number", position + 20);
		intent.setClass(activity, SysShowTextActivity.class);
		activity.startActivity(intent);
	}
}
