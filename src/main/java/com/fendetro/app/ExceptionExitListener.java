/*
 * When the exception notice's OK is pressed, finishes the host activity, reaching it through
 * owner.owner.host.activity.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class ExceptionExitListener implements DialogInterface.OnClickListener
{
	private LockStatusDialogListener owner;

	ExceptionExitListener(LockStatusDialogListener listener)
	{
		owner = listener;
		return;
	} // ExceptionExitListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		owner.owner.host.activity.finish();
		return;
	} // onClick

} // class ExceptionExitListener
