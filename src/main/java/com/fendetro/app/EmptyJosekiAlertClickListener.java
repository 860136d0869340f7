/*
 * Shows a notice dialog with the sys_notice title and the sys_empjoseki message. Its OK button
 * gets a ResetConfirmListener built around this listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class EmptyJosekiAlertClickListener implements View.OnClickListener {
	final PuduMIDActivity activity;
	EmptyJosekiAlertClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));					
		builder.setMessage(activity.getResources().getString(R.string.sys_empjoseki));
		// The button label is the literal OK, not a resource string, so it stays the same in every
		// language.
		builder.setPositiveButton("OK", new ResetConfirmListener(this));
		builder.show();	
	}
}
