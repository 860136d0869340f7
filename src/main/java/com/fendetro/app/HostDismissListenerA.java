/*
 * Dialog button handler that does nothing on click, so pressing it only lets the AlertDialog
 * close; it keeps the SysRegisterSubmitListener passed in.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class HostDismissListenerA implements DialogInterface.OnClickListener
{
	private SysRegisterSubmitListener owner;

	HostDismissListenerA(SysRegisterSubmitListener r)
	{
		owner = r;
		return;
	} // HostDismissListenerA

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class HostDismissListenerA
