/*
 * Dialog button handler that does nothing on click, so pressing it only lets the AlertDialog
 * close; it keeps the SysRegisterSubmitListener passed in.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class HostDismissListenerC implements DialogInterface.OnClickListener
{
	private SysRegisterSubmitListener owner;

	HostDismissListenerC(SysRegisterSubmitListener r)
	{
		owner = r;
		return;
	} // HostDismissListenerC

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class HostDismissListenerC
