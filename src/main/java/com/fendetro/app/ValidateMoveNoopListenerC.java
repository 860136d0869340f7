/*
 * Dialog button handler with an empty click body, so pressing the button runs no app code; it
 * holds the ValidateMoveClickListener that created it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ValidateMoveNoopListenerC implements DialogInterface.OnClickListener {
	private ValidateMoveClickListener validateMoveClickListener;
	
	ValidateMoveNoopListenerC(ValidateMoveClickListener validateMoveClickListener) {
		this.validateMoveClickListener = validateMoveClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
	}
}
