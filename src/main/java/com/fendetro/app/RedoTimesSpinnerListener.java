/*
 * Stores the spinner choice as the replay-speed setting and writes the config on every selection.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

//子类实现下拉列表选择事件，显示TextView
final class RedoTimesSpinnerListener implements AdapterView.OnItemSelectedListener    
{
	private SysRedoTimesActivity activity;
	
	//初始化数据
	RedoTimesSpinnerListener(SysRedoTimesActivity activity)
	{
		this.activity=activity;
	}
	
	/**
	 * Spinner positions are zero-based, so the first item stores 1 and the fifth stores 5.
	 */
	public final void onItemSelected(AdapterView<?> parent,View view,int position,long id)
    {
		//得到当前复盘速度
		activity.settings.redoTimes=position+1;
		//保存复盘速度配置文件
		activity.settings.saveConfig();
    }
    /**
     * Clearing the selection saves nothing, so the last stored value stays.
     */
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
