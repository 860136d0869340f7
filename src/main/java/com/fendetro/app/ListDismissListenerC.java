package com.fendetro.app;

import android.content.DialogInterface;

final class ListDismissListenerC implements DialogInterface.OnClickListener {
	private ListLoadListener holder;

	ListDismissListenerC(ListLoadListener holder) {
		this.holder = holder;
	}

	/**
	 * Empty handler; this button only dismisses the dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
