/*
 * OK handler for the lock-status notice from LockStatusDialogListener; it does nothing, so
 * pressing it only closes the notice.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class LockStatusDismissListener implements DialogInterface.OnClickListener
{
	private LockStatusDialogListener owner;

	LockStatusDismissListener(LockStatusDialogListener listener)
	{
		owner = listener;

		return;
	} // LockStatusDismissListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class LockStatusDismissListener
