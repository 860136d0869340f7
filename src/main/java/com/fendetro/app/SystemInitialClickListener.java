/*
 * Asks the user in a Yes/No dialog to confirm system initialisation. InitialRetryListener handles
 * Yes and InitialDialogListener handles No, so this click changes no state by itself.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class SystemInitialClickListener implements View.OnClickListener {
	final SystemActivity systemActivity;
	
	SystemInitialClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
		builder.setTitle(this.systemActivity.getResources().getString(R.string.system_initial));
		builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_initial));
		builder.setPositiveButton("Yes", new InitialRetryListener(this));
		builder.setNegativeButton("No", new InitialDialogListener(this));
		builder.show();			
	}
}
