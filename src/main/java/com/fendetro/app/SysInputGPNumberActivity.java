/*
 * Prompts for the number of a problem to jump to. The problem context (SourceFlag, PuduStr,
 * SubCode, GPNumber, MaxNumber) arrives by intent and is kept in fields. SysInputGPNumberListener,
 * which is given this activity, and the Back key can then pass that context on. Back reopens
 * ProblemOneActivity with those values unchanged.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入题目顺序号活动类。
 */
 
public class SysInputGPNumberActivity extends Activity {

	EditText gpNumberField = null;
  
	/**
	 * These initial values of 1 are overwritten in onCreate, where a missing extra yields 0
	 * instead.
	 */
	int sourceFlag = 1;
	int gpNumber = 1;   
	int maxNumber = 1;
	
	String subCode = "";
	String puduStr = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputnumber);
	    
	    Intent intent = getIntent();
	    sourceFlag = intent.getIntExtra("SourceFlag", 0);
        puduStr = intent.getStringExtra("PuduStr");
        subCode = intent.getStringExtra("SubCode");
        
        gpNumber = intent.getIntExtra("GPNumber", 0);
        maxNumber = intent.getIntExtra("MaxNumber", 0);
		
        // The field starts empty, and no current number is pre-filled.
        gpNumberField = (EditText)findViewById(R.id.gpnumber);
        
		Button finishBtn = (Button)findViewById(R.id.inputnumber_button);
		
		finishBtn.setOnClickListener(				
		         new SysInputGPNumberListener(this)
		);		
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {		    					
			Intent intent = new Intent();
			
			intent.setClass(this, ProblemOneActivity.class);
			
			intent.putExtra("SourceFlag", sourceFlag);
			intent.putExtra("PuduStr", puduStr);  	  
			intent.putExtra("SubCode", subCode);

			intent.putExtra("GPNumber", gpNumber);
			intent.putExtra("MaxNumber", maxNumber);
						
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
