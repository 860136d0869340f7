package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the whole record screen, not just the dialog.
 */
final class RecordFinishListener implements DialogInterface.OnClickListener{	
	private RecordActivity activity;
	
    RecordFinishListener(RecordActivity r) {  
        this.activity = r;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
