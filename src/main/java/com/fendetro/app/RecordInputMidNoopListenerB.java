/*
 * Dialog button handler with an empty click body, so pressing the button runs no app code; it
 * holds the RecordInputMIDActivity given to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordInputMidNoopListenerB implements DialogInterface.OnClickListener {
	private RecordInputMIDActivity recordInputMidActivity;
	
	RecordInputMidNoopListenerB(RecordInputMIDActivity recordInputMidActivity) {
		this.recordInputMidActivity = recordInputMidActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
