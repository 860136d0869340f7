/*
 * Opens SysUpdateActivity when the dialog button is pressed, using the activity reached through
 * the ListHolder's owner as both context and starter.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class ListUpdateDialogListener implements DialogInterface.OnClickListener {
	
	private ListHolder listDialogHost;
	
	ListUpdateDialogListener(ListHolder holder) {
		listDialogHost = holder;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(listDialogHost.owner.activity, SysUpdateActivity.class);
		listDialogHost.owner.activity.startActivity(intent);
	}
}
