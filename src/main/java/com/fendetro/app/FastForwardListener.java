/*
 * Moves the replay view forward by ten moves, clamps the index to the board's moveCount, and
 * schedules a redraw.
 */
package com.fendetro.app;

import android.view.View;

//子类实现快进点击事件
final class FastForwardListener implements View.OnClickListener
{
	private ProblemRIGHTOneActivity activity;
	
	//初始化数据
	FastForwardListener(ProblemRIGHTOneActivity activity)
	{
		this.activity=activity;
	}

	public final void onClick(View v)
    {
		//复盘显示
		activity.qipuView.moveIndex+=10;
		// For example, moveIndex 95 with moveCount 100 first becomes 105 and is clamped to 100.
		activity.qipuView.moveIndex=(activity.qipuView.moveIndex>activity.qipuView.board.moveCount)?activity.qipuView.board.moveCount:activity.qipuView.moveIndex;
		activity.qipuView.postInvalidate();
    }
}
