/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps the
 * PuduCornerActivity it was given.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopCornerClickListener implements DialogInterface.OnClickListener {
	private PuduCornerActivity activity;
	NoopCornerClickListener(PuduCornerActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
