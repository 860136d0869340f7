/*
 * Dialog click handler with an empty body, so a press runs no code of its own; it keeps the
 * AddJosekiStepListener it was given.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NoopRhAltClickListener implements DialogInterface.OnClickListener {
	private AddJosekiStepListener owner;
	NoopRhAltClickListener(AddJosekiStepListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
