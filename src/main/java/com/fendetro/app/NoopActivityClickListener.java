/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps the
 * PuduNoSlideWActivity it was given.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopActivityClickListener implements DialogInterface.OnClickListener {
	private PuduNoSlideWActivity activity;
	NoopActivityClickListener(PuduNoSlideWActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {}
}
