/*
 * Dialog button handler that closes the problem screen by finishing the ProblemOneActivity given
 * at construction.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ProblemOneCloseListener implements DialogInterface.OnClickListener{
	private ProblemOneActivity activity;
	
	ProblemOneCloseListener(ProblemOneActivity p) {  
        this.activity = p;
    }  
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
