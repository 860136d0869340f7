/*
 * Steps the replay view back one move, stopping at 0. It requests a redraw even when the index is
 * already 0.
 */
package com.fendetro.app;

import android.view.View;

//子类实现悔棋点击事件
final class StepBackListener implements View.OnClickListener
{
	private ProblemRIGHTOneActivity activity;
	
	//初始化数据
	StepBackListener(ProblemRIGHTOneActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(View v)
    {
		//复盘显示
		if(activity.qipuView.moveIndex>0)
		{
			activity.qipuView.moveIndex--;
		}
		activity.qipuView.postInvalidate();
    }
}
