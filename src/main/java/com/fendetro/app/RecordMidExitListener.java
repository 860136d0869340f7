/*
 * Dialog button listener that finishes its RecordInputMIDActivity when pressed, closing that
 * screen whichever button index is reported.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordMidExitListener implements DialogInterface.OnClickListener {
	
	private RecordInputMIDActivity activity;
	
	RecordMidExitListener(RecordInputMIDActivity activityp)
	{
		activity = activityp;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
