/*
 * Opens SysChangePwdActivity from SystemActivity with an explicit intent and no extras; the system
 * screen is not finished, so it stays underneath.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ChangePwdOpenListener implements View.OnClickListener
{
	private SystemActivity activity;

	ChangePwdOpenListener(SystemActivity systemActivity)
	{
		activity = systemActivity;
		return;
	} // ChangePwdOpenListener

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(activity, SysChangePwdActivity.class);
		activity.startActivity(intent);
		return;
	} // onClick

} // class ChangePwdOpenListener
