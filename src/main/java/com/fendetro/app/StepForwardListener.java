/*
 * Steps the replay view forward one move while moveIndex is below the board's moveCount. It
 * schedules a redraw on every press, so at the last move it only repaints.
 */
package com.fendetro.app;

import android.view.View;

//子类实现前进点击事件
final class StepForwardListener implements View.OnClickListener
{
	private ProblemRIGHTOneActivity activity;
	
	//初始化数据
	StepForwardListener(ProblemRIGHTOneActivity activity)
	{
		this.activity=activity;
	}

	public final void onClick(View v)
    {
		//复盘显示
		if(activity.qipuView.moveIndex<activity.qipuView.board.moveCount)
		{
			// Never goes beyond moveCount.
			activity.qipuView.moveIndex++;
		}
		activity.qipuView.postInvalidate();
    }
}
