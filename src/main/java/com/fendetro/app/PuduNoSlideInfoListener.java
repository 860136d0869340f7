/*
 * Opens PuduInfoActivity with DispFlag 0, passing the board screen's move count, record total,
 * flags, step string, black and white move strings and move list.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduNoSlideInfoListener implements View.OnClickListener {
    private PuduNoSlideWActivity activity;
	
    PuduNoSlideInfoListener(PuduNoSlideWActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
    public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PuduInfoActivity.class);
		intent.putExtra("TotalNumber", activity.moveCount);
		intent.putExtra("TotalQPNumber", activity.totalKifus);
		intent.putExtra("DispFlag", 0);
		intent.putExtra("PuduFlag", activity.puduFlag); 
		intent.putExtra("SideFlag", activity.sideFlag);  
		intent.putExtra("StepInfo", activity.stepInfo);
		intent.putExtra("BlackStr", activity.blackMoves);
	    intent.putExtra("WhiteStr", activity.whiteMoves);
	    intent.putExtra("ListString", activity.moveList);
	    // The board screen is not finished, so closing the info screen returns to it;
	    // PuduNoSlideReviewListener sends the same extras with DispFlag 1.
	    activity.startActivity(intent );
	}
}
