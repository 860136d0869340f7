/*
 * Stores the position of the item picked in an adapter view into the activity's otherSelection
 * field. When the selection is cleared, the stored value is left as it was, so the last pick
 * remains.
 */
package com.fendetro.app;

import android.view.View;
import android.widget.AdapterView;

final class RegisterItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private SysRegisterActivity activity;
	RegisterItemSelectedListener(SysRegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, 
			long id) {
		//记录选中的位置
		activity.otherSelection = position;
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}
}
