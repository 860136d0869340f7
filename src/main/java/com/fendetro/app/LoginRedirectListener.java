/*
 * Opens SysLoginActivity and finishes the activity held by the SysRegisterSubmitListener, so
 * pressing Back from the login screen does not return there.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener
{
	private SysRegisterSubmitListener owner;

	LoginRedirectListener(SysRegisterSubmitListener r)
	{
		owner = r;
		return;
	} // LoginRedirectListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		Intent intent = new Intent();
		intent.setClass(owner.activity, SysLoginActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
		return;
	} // onClick

} // class LoginRedirectListener
