package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the empty-joseki notice; its OK button passes this listener to CodeResetDialogListener.
 */
final class JosekiEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	JosekiEmptyAlertListener(PuduActivity activityp)
	{
		this.activity = activityp;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder gBuild = new AlertDialog.Builder(activity);
		gBuild.setTitle(activity.getResources().getString(R.string.sys_notice));
		gBuild.setMessage(activity.getResources().getString(R.string.sys_empjoseki));
		gBuild.setPositiveButton("OK", new CodeResetDialogListener(this) );
		gBuild.show();
	}
}
