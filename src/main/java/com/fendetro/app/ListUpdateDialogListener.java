package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class ListUpdateDialogListener implements DialogInterface.OnClickListener {
	
	private ListLoadListener listDialogHost;
	
	ListUpdateDialogListener(ListLoadListener lh) {
		listDialogHost = lh;
	}
	
	public final void onClick(DialogInterface u, int v) {
		Intent intent = new Intent();
		intent.setClass(listDialogHost.owner.activity, SysUpdateActivity.class);
		listDialogHost.owner.activity.startActivity(intent);
	}
}
