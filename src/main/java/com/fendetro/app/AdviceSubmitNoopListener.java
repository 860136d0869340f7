/*
 * Dialog button handler with an empty click body, so pressing the button runs no app code; it only
 * holds the AdviceSubmitClickListener that built it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class AdviceSubmitNoopListener implements DialogInterface.OnClickListener {
	private AdviceSubmitClickListener adviceSubmitClickListener;
	
	AdviceSubmitNoopListener(AdviceSubmitClickListener adviceSubmitClickListener) {
		this.adviceSubmitClickListener = adviceSubmitClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
