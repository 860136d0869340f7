/*
 * Dialog button handler holding a SysPaymentCActivity; its onClick body is empty, so a click runs
 * no code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class SysPaymentDismissListener2 implements DialogInterface.OnClickListener{
	private SysPaymentCActivity activity;
	
    SysPaymentDismissListener2(SysPaymentCActivity s) {  
        this.activity = s;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
