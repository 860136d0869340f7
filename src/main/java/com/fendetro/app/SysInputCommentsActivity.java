/*
 * Edits the comment for one move of a game being recorded. onCreate rebuilds a WeiqiBoard from the
 * intent's move, header, mark and comment extras, shows the comment stored at index step, and
 * leaves saving to SysInputCommentsSaveListener. Back returns to the screen picked by Source and
 * sends the same game extras back so that screen can resume.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

/**
 * 注释录入界面活动类。
 */
public class SysInputCommentsActivity extends Activity {

	EditText inputField = null;  
	
	/**
	 * step indexes board.comments, position goes back only when source is 2, and source picks the
	 * return screen.
	 */
	int step, position, source;
	
	WeiqiBoard board;
	
	String fileName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputcomments);
		
		board = new WeiqiBoard();    
		
	    Intent intent = getIntent();
        step = intent.getIntExtra("Step", 0);
        position = intent.getIntExtra("Position", 0);
        source = intent.getIntExtra("Source", 0);
        
        fileName = intent.getStringExtra("FileName");  
        
        // With no StepInfo, the board is cleared and given an empty move string; otherwise
        // refreshBoard runs on the received moves.
        board.moveString = intent.getStringExtra("StepInfo");
        if (board.moveString == null) {
        	board.moveString = "";
        	board.clear();
        }
        else {
        	board.refreshBoard();
        }
    
        board.gameInfo = intent.getStringExtra("HeadInfo");
        
        String serializedComments = intent.getStringExtra("Comments");
        // Missing or empty strings skip deserialization, both here and for the marks below.
        if (serializedComments != null && serializedComments.length() > 0) {
        	board.serializedComments = serializedComments;
        	board.deserializeComments();
        }
        
        String serializedMarks = intent.getStringExtra("MarkInfo");
        if (serializedMarks != null && serializedMarks.length() > 0) {
        	board.serializedMarks = serializedMarks;
        	board.deserializeMarks();
        }
        
		inputField = (EditText)findViewById(R.id.inputdata);   
		// The box is filled only when a comment exists at this step and is not empty.
		if (board.comments[step] != null) 		
		if (board.comments[step].length() > 0) {
		    inputField.append(board.comments[step]);
		}
			
		Button finishBtn = (Button)findViewById(R.id.inputdata_button);
		
		finishBtn.setOnClickListener(				
		         new SysInputCommentsSaveListener(this)
		);			
	} 
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {				    	
	    	Intent intent = new Intent();	
            // Source 1 goes to RecordActivity, 2 goes to RecordInputActivity along with Position,
            // and any other value, including the default 0, goes to RecordInputMIDActivity.
            if (source == 1) {
                intent.setClass(this, RecordActivity.class);            	
            }
            else if (source == 2) {
        	    intent.setClass(this, RecordInputActivity.class);
        	    intent.putExtra("Position", position);
         	}
            else {
        	    intent.setClass(this, RecordInputMIDActivity.class);
            }        	

    	    intent.putExtra("Step", step);
        	intent.putExtra("FileName", fileName);	        	
        	intent.putExtra("StepInfo", board.moveString);	
        	intent.putExtra("HeadInfo", board.gameInfo);	
        	intent.putExtra("MarkInfo", board.serializedMarks);
        	intent.putExtra("Comments", board.serializedComments);
			
	    	startActivity(intent);	
			finish();			
			flag = super.onKeyDown(keyCode, event);	
	    }    
	    else { 
	    	flag = super.onKeyDown(keyCode, event); 
	    }
	    
	    return flag;
    }	
}
