/*
 * On a view click, shows an alert with the activity's notice title and its empty-fuseki message.
 * The OK button gets a ResetPuduBoardClickListener that wraps this listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class FusekiEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	FusekiEmptyAlertListener(PuduActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));
		builder.setMessage(activity.getResources().getString(R.string.sys_empfuseki));
		builder.setPositiveButton("OK", new ResetPuduBoardClickListener(this) );
		builder.show();
	}
}
