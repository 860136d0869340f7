package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSideRetryDialogListener implements DialogInterface.OnClickListener {
	
	private PuduSideNextClickListener puduSideDialogHost;
	
	PuduSideRetryDialogListener(PuduSideNextClickListener uh) {
		puduSideDialogHost = uh;
	}
	
	public final void onClick(DialogInterface u, int v) {
		
	}
}
