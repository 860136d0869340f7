/*
 * Retry button handler tied to a PuduSideNextClickListener; its click body is empty, so pressing
 * the button runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSideRetryDialogListener implements DialogInterface.OnClickListener {
	
	private PuduSideNextClickListener puduSideDialogHost;
	
	PuduSideRetryDialogListener(PuduSideNextClickListener host) {
		puduSideDialogHost = host;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
