/*
 * Dialog button handler for QipuListActivity that does nothing on click, so pressing it only lets
 * the AlertDialog close.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuDismissListenerB implements DialogInterface.OnClickListener
{
	private QipuListActivity activity;

	QipuDismissListenerB(QipuListActivity listActivity)
	{
		activity = listActivity;
		return;
	} // QipuDismissListenerB()

	public final void onClick(DialogInterface d, int whichButton)
	{
		return;
	} // onClick

} // class QipuDismissListenerB
