/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps its
 * PuduStartClickListener.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopGeAltClickListener implements DialogInterface.OnClickListener {
	private PuduStartClickListener owner;
	NoopGeAltClickListener(PuduStartClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {}
}
