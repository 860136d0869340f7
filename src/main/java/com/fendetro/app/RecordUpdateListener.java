/*
 * Dialog button handler that opens SysUpdateActivity from the record screen; the RecordActivity is
 * not finished, so Back returns to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class RecordUpdateListener implements DialogInterface.OnClickListener{	
	private RecordActivity activity;
	
    RecordUpdateListener(RecordActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		activity.startActivity(intent);	
	}
}
