/*
 * Toggles study mode on the problem screen through the activity's lookupDisabled flag, where true
 * marks study mode, and shows a notice dialog for the mode just entered.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class ProblemOneModeListener implements View.OnClickListener {
	final ProblemOneActivity activity;
	
	ProblemOneModeListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		// When study mode is on, turns it off and shows the move-mode notice whose OK button uses
		// ResetConfirmListener2; otherwise turns it on and shows the study notice with
		// ResetCancelListener.
		if(activity.lookupDisabled){
			// The flag changes before the dialog appears, so it is already switched however the
			// dialog is closed.
			activity.lookupDisabled = false;
			/* 显示提示信息 */
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setTitle(activity.getResources().getString(R.string.sys_notice)); 
	        builder.setMessage(activity.getResources().getString(R.string.sys_modemove)); 
	        builder.setPositiveButton("OK", new ResetConfirmListener2(this));
	        builder.show();				        
		}else{
			/* 进入围棋研习模式 */
			activity.lookupDisabled = true;
			
			/* 显示提示信息 */
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setTitle(activity.getResources().getString(R.string.sys_notice)); 
	        builder.setMessage(activity.getResources().getString(R.string.sys_modestudy)); 
	        builder.setPositiveButton("OK", new ResetCancelListener(this));
	        builder.show();			
		}
	}
}
