/*
 * Dialog button handler that returns to a decision-tree screen. If nextActivityFlag is 0 it opens
 * PuduActivity, and for any other value PuduMIDActivity. It passes no extras and then finishes the
 * corner activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

//返回决策树页面
final class PuduRouteConfirmListener implements DialogInterface.OnClickListener    
{
	private PuduCornerActivity activity;
	
	//初始化数据
	PuduRouteConfirmListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
		//回到决策树选择页面
		Intent intent=new Intent();
		if(activity.nextActivityFlag==0)
		{
			intent.setClass(activity,PuduActivity.class);//决策树子窗口Activity
		}
		else
		{
			intent.setClass(activity,PuduMIDActivity.class);//情报打标签点选之后的分道展现
		}
		activity.startActivity(intent);
		activity.finish();
    }
}
