/*
 * Shows a notice dialog with the sys_emptsumego message and a single OK button, handled by a
 * ClearLockDialogListener built around this listener; nothing else happens until that button is
 * pressed.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class PuduMIDEmptySumListener implements View.OnClickListener {
	
	final PuduMIDActivity activity;
	
	PuduMIDEmptySumListener(PuduMIDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.sys_notice));
        builder.setMessage(activity.getResources().getString(R.string.sys_emptsumego));
        builder.setPositiveButton("OK", new ClearLockDialogListener(this));
        builder.show();
	}
}
