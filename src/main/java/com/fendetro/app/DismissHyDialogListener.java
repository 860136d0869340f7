/*
 * Dialog button handler with no action in onClick, so the button only closes its dialog through
 * AlertDialog's built-in dismissal.
 */
package com.fendetro.app;

import android.content.DialogInterface;

//点击后关闭对话框
final class DismissHyDialogListener implements DialogInterface.OnClickListener    
{
	private SysInputFilenameSaveClickListener holder;
	
	//初始化数据
	DismissHyDialogListener(SysInputFilenameSaveClickListener holder)
	{
		this.holder=holder;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
    }
}
