package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the empty-midgame notice; its OK button passes this listener to ResetBoardClickListener.
 */
final class MidgameEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	MidgameEmptyAlertListener(PuduActivity activityp)
	{
		this.activity = activityp;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder gBuild = new AlertDialog.Builder(activity);
		gBuild.setTitle(activity.getResources().getString(R.string.sys_notice));
		gBuild.setMessage(activity.getResources().getString(R.string.sys_empmidgame));
		gBuild.setPositiveButton("OK", new ResetBoardClickListener(this) );
		gBuild.show();
	}
}
