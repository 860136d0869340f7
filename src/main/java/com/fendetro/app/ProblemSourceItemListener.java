package com.fendetro.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the problem screen for the tapped source.
 */
final class ProblemSourceItemListener implements AdapterView.OnItemClickListener {
	private ProblemSourceActivity activity;
	
	ProblemSourceItemListener(ProblemSourceActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int i, long k) {
		// SourceNames, SourceTotals and the list rows must share one index order, since position i
		// reads all of them.
		int gpNumber = activity.GetPBPos(activity.SourceFlag, activity.SourceNames[i]); 
		Intent intent = new Intent();
		intent.setClass(activity, ProblemOneActivity.class);
		intent.putExtra("SourceFlag", activity.SourceFlag);
		intent.putExtra("SubCode", activity.SourceNames[i]);
		// The source's total is passed as the highest problem number.
		intent.putExtra("MaxNumber", activity.SourceTotals[i]);
		intent.putExtra("GPNumber", gpNumber);
		activity.startActivity(intent);
	}
}
