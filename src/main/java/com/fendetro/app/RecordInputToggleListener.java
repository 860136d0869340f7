package com.fendetro.app;

import android.view.View;

/**
 * Flips between editMode 0 and the mode selected by stoneMode, toggling eraserMode each time.
 */
final class RecordInputToggleListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputToggleListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.eraserMode) {
			// editMode is stoneMode plus one, so stone mode 0 maps to mode 1.
			activity.boardView.editMode = activity.stoneMode + 1;
			activity.eraserMode = false;
		} else {
			activity.boardView.editMode = 0;
			activity.eraserMode = true;
		}
		activity.refreshTitle();
	}
}
