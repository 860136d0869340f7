/*
 * Dialog button handler that closes the record screen by finishing the RecordActivity given at
 * construction.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordFinishListener implements DialogInterface.OnClickListener{	
	private RecordActivity activity;
	
    RecordFinishListener(RecordActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
