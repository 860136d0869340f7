/*
 * Records the registration form's first spinner choice as firstSelection, shifted up by one. The
 * submit listener later sends this value to the server as the seventh field.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

//子类实现下拉列表选择事件，显示第一种TextView
final class RegisterFirstSpinnerListener implements AdapterView.OnItemSelectedListener  
{
	private SysRegisterActivity activity;
	
	//初始化数据
	RegisterFirstSpinnerListener(SysRegisterActivity activity)
	{
		this.activity=activity;
	}
	
	public final void onItemSelected(AdapterView<?> parent,View view,int position,long id)
    {
		activity.firstSelection=position+1;
    }
    /**
     * If the selection is cleared, firstSelection keeps its previous value.
     */
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
