package com.fendetro.app;

import android.view.View;

/**
 * Takes back the last move, or clears the board when no move index remains.
 */
final class ProblemOneUndoListener implements View.OnClickListener {
	private ProblemOneActivity activity;
	
	ProblemOneUndoListener(ProblemOneActivity activity) {  
        this.activity = activity;
    }  
  
	@Override
	public final void onClick(View v) {
		if(activity.historySize == 0){
			// moveHistory holds 400 entries, each a move count at which a step ends.
			for(int i=0; i<400; i++){
				activity.moveHistory[i] = 0;
			}		
			activity.moveString = "";
			activity.problemView.game.setMoves(activity.boardPrefix);
			activity.problemView.postInvalidate();
		}else{
			/* 统计做题信息 */
			activity.recordResult(activity.bigClass, activity.subCode, activity.problemNumber, 2);
			/* 悔棋 */
			activity.moveString = activity.moveString.substring(0, activity.moveHistory[activity.historySize] * 4);	
			activity.historySize--;
			activity.problemView.game.setMoves(activity.boardPrefix + activity.moveString);
			activity.problemView.postInvalidate();
			
			// Leaves study mode once fewer moves remain than moveFloor.
			if(activity.moveString.length()/4 < activity.moveFloor){		
				if(activity.moveFloor > 0){
					/* 退出围棋研习模式 */
					activity.lookupDisabled = false;
					activity.moveFloor = 0;	        			
				}
			}
		}		
	}
}
