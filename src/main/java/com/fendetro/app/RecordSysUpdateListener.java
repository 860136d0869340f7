/*
 * Dialog button handler that starts SysUpdateActivity from the stored RecordActivity with an
 * explicit intent; that activity is not finished, so it stays beneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class RecordSysUpdateListener implements DialogInterface.OnClickListener {
	
	private RecordActivity activity;
	
	RecordSysUpdateListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
        intent.setClass(this.activity, SysUpdateActivity.class);
        this.activity.startActivity(intent);
	}
}
