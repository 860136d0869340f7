package com.fendetro.app;

import android.content.DialogInterface;

final class ListDialogListener implements DialogInterface.OnClickListener {
	
	private ListHolder listDialogHost;
	
	ListDialogListener(ListHolder lh) {
		listDialogHost = lh;
	}
	
	public final void onClick(DialogInterface u, int v) {
		
	}
}
