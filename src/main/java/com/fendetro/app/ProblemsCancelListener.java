/*
 * Dialog button handler holding a ProblemsActivity; its onClick body is empty, so the click runs
 * no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ProblemsCancelListener implements DialogInterface.OnClickListener{
	private ProblemsActivity activity;
	
	ProblemsCancelListener(ProblemsActivity p) {  
        this.activity = p;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
