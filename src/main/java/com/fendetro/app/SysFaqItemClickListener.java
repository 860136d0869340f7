/*
 * Opens SysShowTextActivity for a tapped FAQ list item, passing the raw list position as Number;
 * item 0 sends 0, item 4 sends 4.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SysFaqItemClickListener implements AdapterView.OnItemClickListener {
	
	private SysFaqCActivity faqActivity;
	
	SysFaqItemClickListener(SysFaqCActivity spi) {
		faqActivity = spi;
	}
	
	public final void onItemClick (AdapterView<?> parent, View view, int position,	long id) {
		Intent intent = new Intent();
	    intent.putExtra("Number", position);
		intent.setClass(faqActivity, SysShowTextActivity.class);
		faqActivity.startActivity(intent);    			    			
    }
}
