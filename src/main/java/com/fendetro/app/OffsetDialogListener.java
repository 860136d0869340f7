/*
 * Dialog button handler tied to an OffsetInputConfirmListener; its click body is empty, so
 * pressing the button runs no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class OffsetDialogListener implements DialogInterface.OnClickListener {
	
	private OffsetInputConfirmListener offsetDialogHost;
	
	OffsetDialogListener(OffsetInputConfirmListener listener) {
		offsetDialogHost = listener;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
