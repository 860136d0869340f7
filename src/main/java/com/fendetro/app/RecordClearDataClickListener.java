/*
 * Asks the user to confirm clearing the record, passing the Yes and No choices to two listeners.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class RecordClearDataClickListener implements View.OnClickListener {
	/**
	 * The field is not private, so other code in the package that holds this listener can read the
	 * activity.
	 */
	final RecordActivity activity;

	RecordClearDataClickListener(RecordActivity holder) {
		activity = holder;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));
		builder.setMessage(activity.getResources().getString(R.string.sys_cleardata));
		// Both button listeners receive this object rather than the activity itself.
		builder.setPositiveButton("Yes", new ClearBoardListener(this));
		builder.setNegativeButton("No", new DismissBoardListener(this));
		builder.show();
	}
}
