/*
 * Dialog click handler that calls finish on the activity held by the AdviceSubmitClickListener it
 * was built with.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	private AdviceSubmitClickListener owner;
	FinishOnClickListener(AdviceSubmitClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
