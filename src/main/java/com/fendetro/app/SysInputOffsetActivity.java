/*
 * Lets the user change the screen offset stored in AppConfig. The loaded value is shown in a text
 * box, and OffsetInputConfirmListener handles the OK button with this activity. Back simply
 * finishes without returning any data.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

/**
 * 偏移量录入活动类。
 */
public class SysInputOffsetActivity extends Activity {
	
	EditText offsetField = null;  
	
	AppConfig config = new AppConfig();	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputoffset);
		
		// Loading must come first so that screenOffset holds the stored value rather than the
		// object's initial one.
		config.loadConfig();
		
		offsetField = (EditText)findViewById(R.id.soffset); 
		offsetField.setText("" + config.screenOffset);
		
		Button okBtn = (Button)findViewById(R.id.inputoffset_button);		
		okBtn.setOnClickListener(				
		         new OffsetInputConfirmListener(this)
		);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {		    					
	    	finish();	
			flag = super.onKeyDown(keyCode, event);
	    }		
	    else { 
	    	flag = super.onKeyDown(keyCode, event); 
	    }
	    
	    return flag;
    }
	
}
