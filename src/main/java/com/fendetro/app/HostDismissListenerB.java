/*
 * Dialog button handler that does nothing on click, so pressing it only lets the AlertDialog
 * close; it keeps the SysRegisterSubmitListener passed in.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class HostDismissListenerB implements DialogInterface.OnClickListener
{
	private SysRegisterSubmitListener owner;

	HostDismissListenerB(SysRegisterSubmitListener r)
	{
		owner = r;
		return;
	} // HostDismissListenerB

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class HostDismissListenerB
