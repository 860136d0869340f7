/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps its
 * PuduWholeNextListener.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopOtAltClickListener implements DialogInterface.OnClickListener {
	private PuduWholeNextListener owner;
	NoopOtAltClickListener(PuduWholeNextListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {}
}
