/*
 * Dialog button handler for QipuListActivity that does nothing on click, so pressing it only lets
 * the AlertDialog close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuDismissListenerC implements DialogInterface.OnClickListener
{
	private QipuListActivity activity;

	QipuDismissListenerC(QipuListActivity listActivity)
	{
		activity = listActivity;
		return;
	} // QipuDismissListenerC()

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class QipuDismissListenerC
