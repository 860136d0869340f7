/*
 * The onClick body is empty, so this button closes its dialog through AlertDialog's default
 * dismissal and does nothing more.
 */
package com.fendetro.app;

import android.content.DialogInterface;

//不打定式
final class CornerCancelListener implements DialogInterface.OnClickListener    
{
	private PuduCornerActivity activity;
	
	//初始化数据
	CornerCancelListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
    }
}
