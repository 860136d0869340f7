/*
 * Dialog button handler for QipuListActivity that starts SysUpdateActivity with an explicit intent
 * and no extras; the list screen is not finished, so it remains underneath.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

final class QipuUpdateOpenListener implements DialogInterface.OnClickListener
{
	private QipuListActivity activity;

	QipuUpdateOpenListener(QipuListActivity listActivity)
	{
		activity = listActivity;
		return;
	} // QipuUpdateOpenListener()

	public final void onClick(DialogInterface d, int whichButton)
	{
		Intent intent = new Intent();
		intent.setClass(activity, SysUpdateActivity.class);
		activity.startActivity(intent);
		return;
	} // onClick

} // class QipuUpdateOpenListener
