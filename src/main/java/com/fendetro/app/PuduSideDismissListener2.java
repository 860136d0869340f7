/*
 * Dialog button handler holding a PuduSideActivity; its onClick body is empty, so a click runs no
 * code of its own.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class PuduSideDismissListener2 implements DialogInterface.OnClickListener {
	private PuduSideActivity activity;
	
    PuduSideDismissListener2(PuduSideActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
