package com.fendetro.app;

import android.view.View;

/**
 * Cycles editMode through 1 to 4; from any other mode it re-enters at the remembered variation.
 */
final class RecordInputCycleStepListener implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputCycleStepListener(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Outside 1..4 the mode is restored from variationCount without advancing it.
		if (activity.board.editMode <= 0 || activity.board.editMode > 4) {
			activity.board.editMode = activity.variationCount + 1;
		} else {
			// variationCount runs 0,1,2,3 then wraps to 0, giving editMode = variationCount + 1.
			activity.variationCount = (activity.variationCount <= 2 ? activity.variationCount + 1
					: 0);
			if (activity.variationCount == 0)
				activity.board.editMode = 1;
			else if (activity.variationCount == 1)
				activity.board.editMode = 2;
			else if (activity.variationCount == 2)
				activity.board.editMode = 3;
			else if (activity.variationCount == 3)
				activity.board.editMode = 4;
		}
		activity.refreshTitle();
	}
}
