/*
 * Opens the pattern-list activity at page 1 with command 2110. It passes the side flag and a
 * command string made from blackStr, a comma and whiteStr, with the selected move's coordinates
 * appended to one side.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

//响应按钮事件
final class OpenQipuListListener implements View.OnClickListener
{
	private PuduCornerActivity activity;
	
	//初始化数据
	OpenQipuListListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(View v)
    {
		Intent intent=new Intent();
		//跳转后的窗口需要接收展现翻页页码以及指定展现谱形
		intent.setClass(activity,QipuListActivity.class);//谱形列表窗口Activity
		intent.putExtra("ListPage",1);
		intent.putExtra("Command","2110");
		intent.putExtra("SideFlag",activity.sideFlag);
		String commandStr="";
		commandStr+=activity.blackStr;
		// The label's first character picks the side. On 'B', characters 1 and 2 follow blackStr;
		// otherwise they follow whiteStr after the comma. For example, label "Bko…" gives
		// blackStr+"ko,"+whiteStr. Labels need at least three characters.
		if(activity.moveLabels[activity.currentIndex].charAt(0)=='B')
		{
			commandStr+=activity.moveLabels[activity.currentIndex].charAt(1);
			commandStr+=activity.moveLabels[activity.currentIndex].charAt(2);
			commandStr+=",";
			commandStr+=activity.whiteStr;
		}
		else
		{
			commandStr+=",";
			commandStr+=activity.whiteStr;
			commandStr+=activity.moveLabels[activity.currentIndex].charAt(1);
			commandStr+=activity.moveLabels[activity.currentIndex].charAt(2);
		}
		intent.putExtra("CommandStr",commandStr);
		activity.startActivity(intent);
    }
}
