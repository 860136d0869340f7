/*
 * Dialog button handler tied to a ListHolder; its click body is empty, so pressing the button runs
 * no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ListDialogListener implements DialogInterface.OnClickListener {
	
	private ListHolder listDialogHost;
	
	ListDialogListener(ListHolder holder) {
		listDialogHost = holder;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
