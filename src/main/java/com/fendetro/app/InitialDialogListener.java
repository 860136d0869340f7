/*
 * Dialog button handler tied to a SystemInitialClickListener; its click body is empty, so pressing
 * the button runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class InitialDialogListener implements DialogInterface.OnClickListener {
	
	private SystemInitialClickListener initialDialogHost;
	
	InitialDialogListener(SystemInitialClickListener si) {
		initialDialogHost = si;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
