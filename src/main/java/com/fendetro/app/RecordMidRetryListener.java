/*
 * Dialog button listener that keeps its RecordInputMIDActivity; onClick does nothing, whichever
 * dialog or button index it receives.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordMidRetryListener implements DialogInterface.OnClickListener {
	
	private RecordInputMIDActivity activity;
	
	RecordMidRetryListener(RecordInputMIDActivity activityp)
	{
		activity = activityp;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

	}
}
