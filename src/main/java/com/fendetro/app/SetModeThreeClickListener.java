/*
 * Sets the activity's qipuView editMode to 3 when the view is clicked; nothing is redrawn here at
 * all.
 */
package com.fendetro.app;

import android.view.View;

final class SetModeThreeClickListener implements View.OnClickListener {
    private PuduMIDActivity activity;
    SetModeThreeClickListener(PuduMIDActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
        activity.qipuView.editMode = 3;
	}
}
