/*
 * Opens SysShowTextActivity for a tapped readme list item, passing the list position shifted by 50
 * as Number.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SysReadmeItemClickListener implements AdapterView.OnItemClickListener {
	
	private SysReadmeEActivity readmeActivity;
	
	SysReadmeItemClickListener(SysReadmeEActivity ri) {
		readmeActivity = ri;
	}
	
	public final void onItemClick (AdapterView<?> parent, View view, int position,	long id) {
		Intent intent = new Intent();
	    // Item 0 sends 50 and item 3 sends 53, while SysFaqItemClickListener sends raw positions
	    // to the same activity.
	    intent.putExtra("Number", position + 50);
		intent.setClass(readmeActivity, SysShowTextActivity.class);
		readmeActivity.startActivity(intent);    			    			
	}
}
