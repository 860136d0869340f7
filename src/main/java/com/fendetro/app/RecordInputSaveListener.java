package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class RecordInputSaveListener implements View.OnClickListener {
	
	private RecordInputActivity recordInputActivity;
	
	RecordInputSaveListener(RecordInputActivity ri) {
		recordInputActivity = ri;
	}
	
	public final void onClick(View v) {
        recordInputActivity.inputBoardView.record.flush();
    	recordInputActivity.inputBoardView.record.refresh();         	
        Intent intent = new Intent();
        intent.setClass(recordInputActivity, SysInputCommentsActivity.class);
        intent.putExtra("Step",recordInputActivity.inputBoardView.moveCount);
        intent.putExtra("Position",recordInputActivity.inputBoardView.viewOffset);
        intent.putExtra("Source",2);
        intent.putExtra("FileName",recordInputActivity.fileName);
        intent.putExtra("StepInfo",recordInputActivity.inputBoardView.record.stepInfo);
        intent.putExtra("HeadInfo",recordInputActivity.inputBoardView.record.headInfo);
        intent.putExtra("MarkInfo",recordInputActivity.inputBoardView.record.markInfo);
        intent.putExtra("Comments",recordInputActivity.inputBoardView.record.comments);
		recordInputActivity.startActivity(intent);
		recordInputActivity.finish();
	}
}
