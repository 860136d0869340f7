/*
 * Returns the current problem to its starting position in place, without relaunching the screen,
 * and leaves study mode.
 */
package com.fendetro.app;

import android.view.View;

final class ProblemOneResetListener implements View.OnClickListener {
	private ProblemOneActivity activity;
	
	ProblemOneResetListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		/* 统计做题信息 */
		if(activity.moveString.length() > 0){
			activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 2);
		}
     	/* return to first position */		
		activity.historySize = 0;
		// Clears all 400 history slots so a later undo cannot read step ends left from the
		// previous attempt.
		for(int i=0; i<400; i++){
			activity.moveHistory[i] = 0;
		}		
		activity.moveString = "";
		// Redraws from boardPrefix alone, the position before any user move is appended.
		activity.problemView.game.setMoves(activity.boardPrefix);
		activity.problemView.postInvalidate();
		
		/* 退出围棋研习模式 */
		activity.lookupDisabled = false;
		activity.moveFloor = 0;
	}
}
