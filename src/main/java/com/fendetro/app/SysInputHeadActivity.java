/*
 * Edits a game's SGF header: event, black and white players, place, result and date. onCreate
 * rebuilds a WeiqiBoard from the intent extras and fills each field from the matching property in
 * board.gameInfo via WeiqiBoard.getProperty. The button goes to InputHeadClickListener, which
 * receives this activity. Back returns to RecordActivity when Source is 1 and to
 * RecordInputMIDActivity otherwise, forwarding the game extras.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 录入整盘基本信息界面活动类。
 */
public class SysInputHeadActivity extends Activity {
	
	EditText evField = null;
	EditText dateField = null;
	EditText pbField = null;
	EditText pwField = null;
	EditText pcField = null;
	EditText reField = null;
	
	/**
	 * position is read from the intent but, unlike on the comment and file name screens, it is not
	 * sent back on Back.
	 */
	private int position;	
	int step, source;
	
	WeiqiBoard board;		
		
	String fileName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputhead);	
		
		board = new WeiqiBoard();    
		
	    Intent intent = getIntent();
        step = intent.getIntExtra("Step", 0);
        position = intent.getIntExtra("Position", 0);
        source = intent.getIntExtra("Source", 0);
        
        fileName = intent.getStringExtra("FileName");  
        
        // A missing move string means a cleared board; otherwise refreshBoard runs on the received
        // moves.
        board.moveString = intent.getStringExtra("StepInfo");
        if (board.moveString == null) {
        	board.moveString = "";
        	board.clear();
        }
        else {
        	board.refreshBoard();
        }
    
        board.gameInfo = intent.getStringExtra("HeadInfo");
        
        // Only non-empty serialized comments and marks are deserialized.
        String serializedComments = intent.getStringExtra("Comments");
        if (serializedComments != null && serializedComments.length() > 0) {
        	board.serializedComments = serializedComments;
        	board.deserializeComments();
        }
        
        String serializedMarks = intent.getStringExtra("MarkInfo");
        if (serializedMarks != null && serializedMarks.length() > 0) {
        	board.serializedMarks = serializedMarks;
        	board.deserializeMarks();
        }
        
		evField = (EditText)findViewById(R.id.head_EV);   		
		pcField = (EditText)findViewById(R.id.head_PC);
		pbField = (EditText)findViewById(R.id.head_PB);
		pwField = (EditText)findViewById(R.id.head_PW);
		dateField = (EditText)findViewById(R.id.head_DT);
		reField = (EditText)findViewById(R.id.head_RE);
	
		// The fields start empty, so append leaves each one showing exactly the property text
		// returned for its key.
		evField.append(WeiqiBoard.getProperty(board.gameInfo, "EV"));
		pbField.append(WeiqiBoard.getProperty(board.gameInfo, "PB"));
		pwField.append(WeiqiBoard.getProperty(board.gameInfo, "PW"));
		pcField.append(WeiqiBoard.getProperty(board.gameInfo, "PC"));
		reField.append(WeiqiBoard.getProperty(board.gameInfo, "RE"));
		
		String dtStr;			    
	    dtStr = WeiqiBoard.getProperty(board.gameInfo, "DT");
	    // An empty DT property counts as absent, and the date field then falls back to today's
	    // date.
	    if (dtStr.length() > 0) {	    	
	    	dateField.append(dtStr);	    		
	    }   		
    	else {
	    	Calendar c = Calendar.getInstance();	    	
	    	int year = c.get(Calendar.YEAR);
	    	// Calendar months count from 0, hence the +1. The parts are not zero-padded, so the
	    	// third month and fifth day give the form year-3-5.
	    	int month = c.get(Calendar.MONTH) + 1;
	    	int day = c.get(Calendar.DATE);
	    	
	    	dtStr = "" + year + "-" + month + "-" + day;
		    dateField.append(dtStr);	 
	    }
			
		Button finishBtn = (Button)findViewById(R.id.head_button);
		
		finishBtn.setOnClickListener(				
		         new InputHeadClickListener(this)
		);			
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {		    			
	    	Intent intent = new Intent();	
            // There are only two return targets: 1 is RecordActivity, and any other value is
            // RecordInputMIDActivity.
            if (source == 1) {
                intent.setClass(this, RecordActivity.class);            	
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
