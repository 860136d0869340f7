/*
 * Dialog button handler that calls finish on SysPaymentCActivity, so the button closes the payment
 * screen along with the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysPaymentFinishListener2 implements DialogInterface.OnClickListener {

	private SysPaymentCActivity activity;

	SysPaymentFinishListener2(SysPaymentCActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {

		activity.finish();

	}

}
