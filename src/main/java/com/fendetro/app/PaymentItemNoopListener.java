/*
 * Dialog button handler whose click does nothing, so pressing the button runs no app code; it
 * holds the PaymentItemClickListener that built it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PaymentItemNoopListener implements DialogInterface.OnClickListener {
	private PaymentItemClickListener paymentItemClickListener;
	
	PaymentItemNoopListener(PaymentItemClickListener paymentItemClickListener) {
		this.paymentItemClickListener = paymentItemClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
