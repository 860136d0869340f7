/*
 * Records a result for the current problem and opens ProblemRIGHTActivity with the problem's data
 * under SgfBuffer.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class ProblemOneRightListener implements View.OnClickListener {
	private ProblemOneActivity activity;
	
	ProblemOneRightListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		/* 统计做题信息 */
		if(activity.moveString.length() > 0){
			activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 2);
		}else{
			activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 3);
		}
		/* 显示正解 */
		Intent intent = new Intent();
		intent.setClass(activity, ProblemRIGHTActivity.class);
		intent.putExtra("SgfBuffer", activity.problemData);
		// The problem screen is not finished, so Back returns to it with its moves kept.
		activity.startActivity(intent);
	}
}
