/*
 * Dialog button handler that finishes the stored RecordActivity, whichever button index is passed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordCloseListener implements DialogInterface.OnClickListener {
	
	private RecordActivity activity;
	
	RecordCloseListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
