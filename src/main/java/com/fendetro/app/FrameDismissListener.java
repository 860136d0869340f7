/*
 * Dialog button handler for ContactUsClickListener that does nothing on click, so pressing it only
 * lets the AlertDialog close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FrameDismissListener implements DialogInterface.OnClickListener
{
	private ContactUsClickListener owner;

	FrameDismissListener(ContactUsClickListener r)
	{
		owner = r;
		return;
	} // FrameDismissListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class FrameDismissListener
