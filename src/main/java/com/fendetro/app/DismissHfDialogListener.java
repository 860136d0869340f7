/*
 * Empty dialog button callback: clicking only triggers AlertDialog's standard dismissal, and the
 * activity's state is left untouched.
 */
package com.fendetro.app;

import android.content.DialogInterface;

//点击后关闭对话框
final class DismissHfDialogListener implements DialogInterface.OnClickListener    
{
	private SystemCheckClickListener holder;
	
	//初始化数据
	DismissHfDialogListener(SystemCheckClickListener holder)
	{
		this.holder=holder;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
    }
}
