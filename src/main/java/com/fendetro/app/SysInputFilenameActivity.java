/*
 * Asks for the file name under which the game being recorded is saved. onCreate rebuilds a
 * WeiqiBoard from the intent extras, pre-fills the name box, and leaves saving to
 * SysInputFilenameSaveClickListener. Back returns to the screen chosen by Source and passes the
 * unchanged game extras along.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

/**
 * 文件名录入界面活动类。
 */
public class SysInputFilenameActivity extends Activity {

	EditText filenameField = null;  
	
	/**
	 * source selects the return screen: 1 is RecordActivity, 2 is RecordInputActivity (which also
	 * receives position), and anything else is RecordInputMIDActivity.
	 */
	int step, position, source;
	
	WeiqiBoard board;		
		
	String fileName = "";
	String defaultName = "";
	String filePath = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputfilename);
		
		board = new WeiqiBoard();    
		
	    Intent intent = getIntent();
        step = intent.getIntExtra("Step", 0);
        position = intent.getIntExtra("Position", 0);    
        source = intent.getIntExtra("Source", 0);
        
        fileName = intent.getStringExtra("FileName");  
        
        // A missing move string gives a cleared board, while a present one is applied through
        // refreshBoard.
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
        // Empty or absent comment and mark strings are not deserialized.
        if (serializedComments != null && serializedComments.length() > 0) {
        	board.serializedComments = serializedComments;
        	board.deserializeComments();
        }
        
        String serializedMarks = intent.getStringExtra("MarkInfo");
        if (serializedMarks != null && serializedMarks.length() > 0) {
        	board.serializedMarks = serializedMarks;
        	board.deserializeMarks();
        }       
        
		filenameField = (EditText)findViewById(R.id.filename);  
        
		// A known name is shown as it is; otherwise the box starts with just the ".sgf" extension,
		// for the user to type the name in front of it.
		if (fileName.length() > 0) {
			filenameField.append(fileName);
		}
		else {
			filenameField.append(".sgf");	
		}		
	 	 	
		Button finishBtn = (Button)findViewById(R.id.filename_button);
		
		finishBtn.setOnClickListener(				
		         new SysInputFilenameSaveClickListener(this)
		);	
		
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {				    	
	    	Intent intent = new Intent();	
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

    	    // The game extras read in onCreate go back so the record screen can restore the board,
    	    // header, marks and comments.
    	    intent.putExtra("Step", step);
        	intent.putExtra("FileName", fileName);	        	
        	intent.putExtra("StepInfo", board.moveString);	
        	intent.putExtra("HeadInfo", board.gameInfo);	
        	intent.putExtra("MarkInfo", board.serializedMarks);
        	intent.putExtra("Comments", board.serializedComments);
			
	    	startActivity(intent);	
			finish();			
			// The superclass result is returned after switching screens.
			flag = super.onKeyDown(keyCode, event);	
	    }    
	    else { 
	    	flag = super.onKeyDown(keyCode, event); 
	    }
	    
	    return flag;
    }	
}
