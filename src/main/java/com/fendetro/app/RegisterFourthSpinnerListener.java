/*
 * Records the fourth spinner as depthSelection with an offset of four, so the first item becomes
 * 4. The submit listener sends this value in the depth field.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

//子类实现下拉列表选择事件，显示第四种TextView
final class RegisterFourthSpinnerListener implements AdapterView.OnItemSelectedListener  
{
	private SysRegisterActivity activity;
	
	//初始化数据
	RegisterFourthSpinnerListener(SysRegisterActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onItemSelected(AdapterView<?> parent,View view,int position,long id)
    {
		activity.depthSelection=position+4;
    }
    /**
     * If the selection is cleared, depthSelection keeps whatever was last chosen.
     */
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
