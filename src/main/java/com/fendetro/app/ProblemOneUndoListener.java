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
		if(activity.moveIndex == 0){
			// moveEnds holds 400 entries, each a move count at which a step ends.
			for(int i=0; i<400; i++){
				activity.moveEnds[i] = 0;
			}		
			activity.moveString = "";
			activity.boardView.board.setMoves(activity.boardPrefix);
			activity.boardView.postInvalidate();
		}else{
			/* 统计做题信息 */
			activity.saveProgress(activity.problemId, activity.subCode, activity.problemType, 2);
			/* 悔棋 */
			activity.moveString = activity.moveString.substring(0, activity.moveEnds[activity.moveIndex] * 4);	
			activity.moveIndex--;
			activity.boardView.board.setMoves(activity.boardPrefix + activity.moveString);
			activity.boardView.postInvalidate();
			
			// Leaves study mode once fewer moves remain than hintCount.
			if(activity.moveString.length()/4 < activity.hintCount){		
				if(activity.hintCount > 0){
					/* 退出围棋研习模式 */
					activity.studyMode = false;
					activity.hintCount = 0;	        			
				}
			}
		}		
	}
}
