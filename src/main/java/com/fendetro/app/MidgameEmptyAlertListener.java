package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the empty-midgame notice; its OK button passes this listener to ResetBoardClickListener.
 */
final class MidgameEmptyAlertListener implements View.OnClickListener 
{
	final PuduActivity activity;
	
	MidgameEmptyAlertListener(PuduActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.sys_notice));
		builder.setMessage(activity.getResources().getString(R.string.sys_empmidgame));
		builder.setPositiveButton("OK", new ResetBoardClickListener(this) );
		builder.show();
	}
}
