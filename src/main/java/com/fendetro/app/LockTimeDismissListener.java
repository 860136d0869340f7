/*
 * OK handler for the lock-time notice from LockStatusDialogListener; it does nothing, so pressing
 * it only closes the notice.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class LockTimeDismissListener implements DialogInterface.OnClickListener
{
	private LockStatusDialogListener owner;

	LockTimeDismissListener(LockStatusDialogListener listener)
	{
		owner = listener;
		return;
	} // LockTimeDismissListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class LockTimeDismissListener
