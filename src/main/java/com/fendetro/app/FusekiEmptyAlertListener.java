package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the empty-fuseki notice; its OK button passes this listener to
 * ResetPuduBoardClickListener.
 */
final class FusekiEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	FusekiEmptyAlertListener(PuduActivity activityp)
	{
		this.activity = activityp;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder gBuild = new AlertDialog.Builder(activity);
		gBuild.setTitle(activity.getResources().getString(R.string.sys_notice));
		gBuild.setMessage(activity.getResources().getString(R.string.sys_empfuseki));
		gBuild.setPositiveButton("OK", new ResetPuduBoardClickListener(this) );
		gBuild.show();
	}
}
