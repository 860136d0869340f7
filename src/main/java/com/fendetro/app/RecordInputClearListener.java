/*
 * Clear button for RecordInputMIDActivity that asks for confirmation in a Yes/No dialog. Yes goes
 * to ResetInputDialogListener and No to ResetNoopDialogListener, each built with this listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class RecordInputClearListener implements View.OnClickListener {
	/**
	 * Final and package-visible, unlike the private fields of the other listeners, so classes in
	 * the package can read it through this listener.
	 */
	final RecordInputMIDActivity activity;
	
	RecordInputClearListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));
		builder.setMessage(activity.getResources().getString(R.string.sys_clearqipu));
		
		builder.setPositiveButton("Yes", new ResetInputDialogListener(this));
		builder.setNegativeButton("No", new ResetNoopDialogListener(this));
				
		builder.show();	
	}
}
