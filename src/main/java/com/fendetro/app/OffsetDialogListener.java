package com.fendetro.app;

import android.content.DialogInterface;

final class OffsetDialogListener implements DialogInterface.OnClickListener {
	
	private OffsetInputConfirmListener offsetDialogHost;
	
	OffsetDialogListener(OffsetInputConfirmListener fi) {
		offsetDialogHost = fi;
	}
	
	public final void onClick(DialogInterface u, int v) {
		
	}
}
