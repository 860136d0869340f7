/*
 * Sets the activity's qipuView editMode to 4 when the view is clicked; nothing is redrawn here.
 */
package com.fendetro.app;

import android.view.View;

final class SetModeFourClickListener implements View.OnClickListener {
    private PuduMIDActivity activity;
    SetModeFourClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
	    activity.qipuView.editMode = 4;
	}
}
