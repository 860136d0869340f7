/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps its
 * QipuModeToggleListener.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopByClickListener implements DialogInterface.OnClickListener {
	private QipuModeToggleListener owner;
	NoopByClickListener(QipuModeToggleListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
