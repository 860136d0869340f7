package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSideDialogListener implements DialogInterface.OnClickListener {
	
	private PuduSideNextClickListener puduSideDialogHost;
	
	PuduSideDialogListener(PuduSideNextClickListener uh) {
		puduSideDialogHost = uh;
	}
	
	public final void onClick(DialogInterface u, int v) {
		
	}
}
