/*
 * Dialog button handler for QipuListActivity that does nothing on click, so pressing it only lets
 * the AlertDialog close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuDismissListenerD implements DialogInterface.OnClickListener
{
	private QipuListActivity activity;

	QipuDismissListenerD(QipuListActivity listActivity)
	{
		activity = listActivity;
		return;
	} // QipuDismissListenerD()

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class QipuDismissListenerD
