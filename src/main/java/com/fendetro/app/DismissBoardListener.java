/*
 * Dialog button handler that does nothing, so the AlertDialog simply closes and
 * ClearBoardListener's reset never runs.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class DismissBoardListener implements DialogInterface.OnClickListener
{
	private RecordClearDataClickListener owner;

	DismissBoardListener(RecordClearDataClickListener listener)
	{
		owner = listener;
		return;
	} // DismissBoardListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class DismissBoardListener
