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
		activity.qipuView.currentStep+=10;
		activity.qipuView.currentStep=(activity.qipuView.currentStep>activity.qipuView.record.stepCount)?activity.qipuView.record.stepCount:activity.qipuView.currentStep;
		activity.qipuView.postInvalidate();
    }
}
