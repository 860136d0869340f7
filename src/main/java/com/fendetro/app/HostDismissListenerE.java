/*
 * Dialog button handler that does nothing on click, so pressing it only lets the AlertDialog
 * close; it keeps the SysRegisterSubmitListener passed in.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class HostDismissListenerE implements DialogInterface.OnClickListener
{
	private SysRegisterSubmitListener owner;

	HostDismissListenerE(SysRegisterSubmitListener r)
	{
		owner = r;
		return;
	} // HostDismissListenerE

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class HostDismissListenerE
