/*
 * Dialog button handler for RecordActivity that does nothing on click, so pressing it only lets
 * the AlertDialog close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class RecordDialogListener implements DialogInterface.OnClickListener
{
	private RecordActivity activity;

	RecordDialogListener(RecordActivity recordActivity)
	{
		activity = recordActivity;
		return;
	} // RecordDialogListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class RecordDialogListener
