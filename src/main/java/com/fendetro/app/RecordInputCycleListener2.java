/*
 * Cycles the board's mark edit modes 5 to 9 in RecordInputMIDActivity, keeping markMode and
 * editMode in step, then refreshes the title.
 */
package com.fendetro.app;

import android.view.View;

final class RecordInputCycleListener2 implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputCycleListener2(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Outside 5..9 the mode is restored from markMode without advancing it.
		if (activity.boardView.editMode < 5 || activity.boardView.editMode > 9) {
			// Example: from editMode 0 with markMode 2, the first press sets 7, and only later
			// presses move on to 8, 9, then 5.
			activity.boardView.editMode = activity.markMode + 5;
		} else {
			// markMode runs 0 to 4 then wraps to 0, giving editMode = markMode + 5.
			activity.markMode = (activity.markMode <= 3 ? activity.markMode + 1
					: 0);
			if (activity.markMode == 0)
				activity.boardView.editMode = 5;
			else if (activity.markMode == 1)
				activity.boardView.editMode = 6;
			else if (activity.markMode == 2)
				activity.boardView.editMode = 7;
			else if (activity.markMode == 3)
				activity.boardView.editMode = 8;
			else if (activity.markMode == 4)
				activity.boardView.editMode = 9;
		}
		// refreshTitle() runs on both paths, after editMode holds its new value.
		activity.refreshTitle();
	}
}
