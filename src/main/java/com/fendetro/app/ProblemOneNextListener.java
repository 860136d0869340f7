/*
 * Moves to the next problem in the set by relaunching ProblemOneActivity with GPNumber one higher,
 * recording a result first if the user had played moves.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemOneNextListener implements View.OnClickListener {
	private ProblemOneActivity activity;
	
	ProblemOneNextListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		// Needs firstFlag set and gpNumber below maxNumber: with problem 3 of 10 it opens problem
		// 4, and at 10 of 10 the click does nothing.
		if (activity.firstFlag && activity.gpNumber < activity.maxNumber) {
			/* 统计做题信息 */
			if(activity.moveString.length() > 0){
				// Code 2 is recorded only when moveString is non-empty, so an untouched problem
				// leaves no record here.
				activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 2);
			}
			/* 到下一题 */ 
			Intent intent = new Intent();
			intent.setClass(activity, ProblemOneActivity.class);
			intent.putExtra("SourceFlag", activity.sourceFlag);
			intent.putExtra("PuduStr", activity.puduStr);
			intent.putExtra("SubCode", activity.subCode);
			intent.putExtra("GPNumber", activity.gpNumber+1);
			intent.putExtra("MaxNumber", activity.maxNumber);
			activity.startActivity(intent);
			activity.finish();
		}	
	}
}
