/*
 * On a view click, shows an alert with the activity's notice title and its empty-joseki message.
 * The OK button gets a CodeResetDialogListener that wraps this listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class JosekiEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	JosekiEmptyAlertListener(PuduActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));
		builder.setMessage(activity.getResources().getString(R.string.sys_empjoseki));
		builder.setPositiveButton("OK", new CodeResetDialogListener(this) );
		builder.show();
	}
}
