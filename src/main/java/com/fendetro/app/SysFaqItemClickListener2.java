/*
 * Opens SysShowTextActivity for a tapped FAQ list row, passing Number as 50 plus the row position.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SysFaqItemClickListener2 implements AdapterView.OnItemClickListener {
	private SysFaqEActivity activity;
	
	SysFaqItemClickListener2(SysFaqEActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();  
		// Row 0 sends 50, and row 3 sends 53.
		intent.putExtra("Number", 50 + position);  
		intent.setClass(activity, SysShowTextActivity.class);  
		activity.startActivity(intent);	
	}
}
