/*
 * Dialog button handler holding a PuduNoSlideWActivity; its onClick body is empty, so a click runs
 * no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduNoSlideDialogListener implements DialogInterface.OnClickListener{
	private PuduNoSlideWActivity activity;
	
    PuduNoSlideDialogListener(PuduNoSlideWActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
