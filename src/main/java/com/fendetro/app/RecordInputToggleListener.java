package com.fendetro.app;

import android.view.View;

/**
 * Flips between editMode 0 and the mode selected by variationCount, toggling dirty each time.
 */
final class RecordInputToggleListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputToggleListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.dirty) {
			// editMode is variationCount plus one, so variation 0 maps to mode 1.
			activity.board.editMode = activity.variationCount + 1;
			activity.dirty = false;
		} else {
			activity.board.editMode = 0;
			activity.dirty = true;
		}
		activity.refreshTitle();
	}
}
