/*
 * Dialog button handler tied to an AdviceSubmitClickListener; its click body is empty, so pressing
 * the button runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class AdviceDialogListener implements DialogInterface.OnClickListener {
	
	private AdviceSubmitClickListener adviceDialogHost;
	
	AdviceDialogListener(AdviceSubmitClickListener as) {
		adviceDialogHost = as;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
