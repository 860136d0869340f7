/*
 * Dialog button handler that finishes the owning QipuListActivity, so pressing the button closes
 * the list screen along with the dialog.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuFinishListener implements DialogInterface.OnClickListener
{
	private QipuListActivity activity;

	QipuFinishListener(QipuListActivity listActivity)
	{
		activity = listActivity;
		return;
	} // QipuFinishListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		activity.finish();
		return;
	} // onClick

} // class QipuFinishListener
