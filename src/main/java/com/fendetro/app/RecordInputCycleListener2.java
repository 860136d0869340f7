package com.fendetro.app;

import android.view.View;

/**
 * Cycles editMode through 5 to 9; from any other mode it re-enters at the remembered state.
 */
final class RecordInputCycleListener2 implements View.OnClickListener {
	private RecordInputMIDActivity activity;
	
	RecordInputCycleListener2(RecordInputMIDActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Outside 5..9 the mode is restored from sessionState without advancing it.
		if (activity.board.editMode < 5 || activity.board.editMode > 9) {
			activity.board.editMode = activity.sessionState + 5;
		} else {
			// sessionState runs 0 to 4 then wraps to 0, giving editMode = sessionState + 5.
			activity.sessionState = (activity.sessionState <= 3 ? activity.sessionState + 1
					: 0);
			if (activity.sessionState == 0)
				activity.board.editMode = 5;
			else if (activity.sessionState == 1)
				activity.board.editMode = 6;
			else if (activity.sessionState == 2)
				activity.board.editMode = 7;
			else if (activity.sessionState == 3)
				activity.board.editMode = 8;
			else if (activity.sessionState == 4)
				activity.board.editMode = 9;
		}
		activity.refreshTitle();
	}
}
