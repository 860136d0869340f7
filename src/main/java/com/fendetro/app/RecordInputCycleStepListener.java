/*
 * Cycles the board's stone edit modes 1 to 4 in RecordInputMIDActivity, keeping stoneMode and
 * editMode in step, then refreshes the title.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputCycleStepListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputCycleStepListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Outside 1..4 the mode is restored from stoneMode without advancing it.
		if (activity.boardView.editMode <= 0 || activity.boardView.editMode > 4) {
			// Example: from editMode 0 or a mark mode such as 7, with stoneMode 2 the press sets 3
			// and leaves stoneMode unchanged.
			activity.boardView.editMode = activity.stoneMode + 1;
		} else {
			// stoneMode runs 0,1,2,3 then wraps to 0, giving editMode = stoneMode + 1.
			activity.stoneMode = (activity.stoneMode <= 2 ? activity.stoneMode + 1
					: 0);
			if (activity.stoneMode == 0)
				activity.boardView.editMode = 1;
			else if (activity.stoneMode == 1)
				activity.boardView.editMode = 2;
			else if (activity.stoneMode == 2)
				activity.boardView.editMode = 3;
			else if (activity.stoneMode == 3)
				activity.boardView.editMode = 4;
		}
		// refreshTitle() runs on both paths, once editMode is set.
		activity.refreshTitle();
	}
}
