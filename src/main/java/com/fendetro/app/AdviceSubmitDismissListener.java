/*
 * Dialog button handler holding an AdviceSubmitClickListener; its onClick body is empty, so a
 * click runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class AdviceSubmitDismissListener implements DialogInterface.OnClickListener{
	private AdviceSubmitClickListener host;
	
    AdviceSubmitDismissListener(AdviceSubmitClickListener h) {  
        this.host = h;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
