/*
 * The onClick here does nothing, so the button's only effect is the automatic dismissal
 * AlertDialog applies to its buttons.
 */
package com.fendetro.app;

import android.content.DialogInterface;

//点击取消
final class CornerDismissListener implements DialogInterface.OnClickListener    
{
	private PuduCornerActivity activity;
	
	//初始化数据
	CornerDismissListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
    }
}
