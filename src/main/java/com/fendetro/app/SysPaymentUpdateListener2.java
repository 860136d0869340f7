/*
 * Dialog button handler that opens SysUpdateActivity from the payment screen; the
 * SysPaymentCActivity is not finished, so Back returns to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class SysPaymentUpdateListener2 implements DialogInterface.OnClickListener{	
	private SysPaymentCActivity activity;
	
    SysPaymentUpdateListener2(SysPaymentCActivity s) {  
        this.activity = s;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		activity.startActivity(intent);	
	}
}
