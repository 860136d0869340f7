/*
 * Shows the password change form, titled with the user id from the saved app configuration, and
 * hands the button click to ChangePwdClickListener. That listener receives this activity, so it
 * can reach the package-visible text fields.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * 程序更改密码界面活动类。
 */
public class SysChangePwdActivity extends Activity {
	
	EditText oldPwdField = null;
	EditText newPwdField = null;
	EditText confirmPwdField = null;
	
	AppConfig userData;	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepasswd);
		
		oldPwdField = (EditText)findViewById(R.id.ChgPwd1);
		newPwdField = (EditText)findViewById(R.id.ChgPwd2);
		confirmPwdField = (EditText)findViewById(R.id.ChgPwd3);
	    
		// The configuration must be loaded before userId is read for the title below.
		userData = new AppConfig();
	    userData.loadConfig();
		
		setTitle("系统功能：用户【 " + userData.userId + " 】修改密码");
		
		Button resetBtn = (Button)findViewById(R.id.changepwd_button);		
		resetBtn.setOnClickListener(				
		         new ChangePwdClickListener(this)  
		);		
	}
}
