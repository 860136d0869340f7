/*
 * Dialog button handler holding a RecordActivity; its onClick body is empty, so a click runs no
 * code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordCloseListener2 implements DialogInterface.OnClickListener{
	private RecordActivity activity;
	
    RecordCloseListener2(RecordActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
