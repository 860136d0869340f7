package com.fendetro.app;

import android.content.DialogInterface;

final class ListDialogListener implements DialogInterface.OnClickListener {
	
	private ListLoadListener listDialogHost;
	
	ListDialogListener(ListLoadListener holder) {
		listDialogHost = holder;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
