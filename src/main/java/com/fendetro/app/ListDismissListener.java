package com.fendetro.app;

import android.content.DialogInterface;

final class ListDismissListener implements DialogInterface.OnClickListener {
	private ListLoadListener holder;

	ListDismissListener(ListLoadListener holder) {
		this.holder = holder;
	}

	/**
	 * Empty handler; this button only dismisses the dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
