/*
 * Dialog button handler that starts the version-update activity. Unlike the routing handlers, it
 * does not finish the current activity, so it stays on the back stack.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

//打开版本更新窗口
final class OpenSysUpdateListener implements DialogInterface.OnClickListener    
{
	private PuduCornerActivity activity;
	
	//初始化数据
	OpenSysUpdateListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
		Intent intent=new Intent();
		intent.setClass(activity,SysUpdateActivity.class);//版本更新窗口Activity
		activity.startActivity(intent);
    }
}
