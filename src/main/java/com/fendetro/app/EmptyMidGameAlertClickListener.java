/*
 * Shows a notice dialog with the sys_notice title and the sys_empmidgame message. Its OK button
 * gets a PuduRewriteDialogListener built around this listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class EmptyMidGameAlertClickListener implements View.OnClickListener {
	final PuduMIDActivity activity;
	EmptyMidGameAlertClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));					
		builder.setMessage(activity.getResources().getString(R.string.sys_empmidgame));
		// The button label is the literal OK, not a resource string, so it stays the same in every
		// language.
		builder.setPositiveButton("OK", new PuduRewriteDialogListener(this));
		builder.show();	
	}
}
