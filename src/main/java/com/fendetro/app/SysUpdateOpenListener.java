/*
 * Upgrade button of the new-version dialog from LockStatusDialogListener; it opens
 * SysUpdateActivity from the host activity reached through owner.owner.host.activity, which stays
 * open underneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class SysUpdateOpenListener implements DialogInterface.OnClickListener
{
	private LockStatusDialogListener owner;

	SysUpdateOpenListener(LockStatusDialogListener listener)
	{
		owner = listener;
		return;
	} // SysUpdateOpenListener

	public final void onClick(DialogInterface dialog, int whichButton)
	{
		Intent intent = new Intent();
		intent.setClass(owner.owner.host.activity, SysUpdateActivity.class);
		owner.owner.host.activity.startActivity(intent);
		return;
	} // onClick

} // class SysUpdateOpenListener
