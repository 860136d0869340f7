package com.fendetro.app;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing, so pressing the button only dismisses the dialog.
 */
final class PuduSideNoopListener implements DialogInterface.OnClickListener {
	private PuduSideActivity puduSideActivity;
	
	PuduSideNoopListener(PuduSideActivity puduSideActivity) {
		this.puduSideActivity = puduSideActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
	}
}
