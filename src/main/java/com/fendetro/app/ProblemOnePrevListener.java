/*
 * Moves to the previous problem in the set by relaunching ProblemOneActivity with GPNumber one
 * lower, recording a result first if the user had played moves.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemOnePrevListener implements View.OnClickListener{
	private ProblemOneActivity activity;
	
	ProblemOnePrevListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
    
	@Override
	public final void onClick(View v) {
		// Needs firstFlag set and gpNumber above 1: from problem 3 it opens problem 2, and at
		// problem 1 the click does nothing.
		if (activity.firstFlag && activity.gpNumber > 1) {
			/* 统计做题信息 */
			if(activity.moveString.length() > 0){
				activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 2);
			}
			/* 到上一题 */ 
			Intent intent = new Intent();
			intent.setClass(activity, ProblemOneActivity.class);
			intent.putExtra("SourceFlag", activity.sourceFlag);
			intent.putExtra("PuduStr", activity.puduStr);
			intent.putExtra("SubCode", activity.subCode);
			intent.putExtra("GPNumber", activity.gpNumber-1);
			intent.putExtra("MaxNumber", activity.maxNumber);
			// Finishing replaces the current screen, so stepping back and forth does not stack
			// screens.
			activity.startActivity(intent);
			activity.finish();
		}					
	}
}
