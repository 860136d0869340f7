/*
 * Sets the activity's qipuView editMode to 1 when the view is clicked; nothing is redrawn here.
 */
package com.fendetro.app;

import android.view.View;

final class SetModeOneClickListener implements View.OnClickListener {
    private PuduMIDActivity activity;
    SetModeOneClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.qipuView.editMode = 1;
	}
}
