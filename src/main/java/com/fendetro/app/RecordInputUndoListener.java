package com.fendetro.app;

import android.view.View;

final class RecordInputUndoListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputUndoListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
		RecordInputView inputBoardView = recordInputActivity.inputBoardView;
		if (inputBoardView.record.position>0) {
			inputBoardView.moveCount--;
		    if (inputBoardView.record.stepInfo.charAt(inputBoardView.record.position*4-1)==' ') {
			      inputBoardView.nextBlack=!inputBoardView.nextBlack;
		    }
		}
        inputBoardView.record.undo();
		recordInputActivity.inputBoardView.postInvalidate();	
	}
}
