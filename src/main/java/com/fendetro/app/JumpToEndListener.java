/*
 * Moves the replay view straight to its last position by setting moveIndex to moveCount, then
 * schedules a redraw with postInvalidate.
 */
package com.fendetro.app;

import android.view.View;

//子类实现跳到结尾点击事件
final class JumpToEndListener implements View.OnClickListener
{
	private ProblemRIGHTOneActivity activity;
	
	//初始化数据
	JumpToEndListener(ProblemRIGHTOneActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onClick(View v)
    {
		//复盘显示
		activity.qipuView.moveIndex=activity.qipuView.board.moveCount;
		activity.qipuView.postInvalidate();
    }
}
