/*
 * Cancel handler for the new-version dialog from LockStatusDialogListener; it does nothing, so the
 * dialog closes without opening the update screen.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class NegativeDismissListener implements DialogInterface.OnClickListener
{
	private LockStatusDialogListener owner;

	NegativeDismissListener(LockStatusDialogListener listener)
	{
		owner = listener;
		return;
	} // NegativeDismissListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class NegativeDismissListener
