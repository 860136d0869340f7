/*
 * Shows the login form with the user id from the saved configuration already filled in, and hands
 * the login button to LoginClickListener, which receives this activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * 程序登陆界面活动类。
 */
public class SysLoginActivity extends Activity {
	
	EditText userIdField = null;
	EditText passwordField = null;

	AppConfig userData;	 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);		
		
		userIdField = (EditText)findViewById(R.id.login_userid);
		passwordField = (EditText)findViewById(R.id.login_password);
	    
		userData = new AppConfig();
	    userData.loadConfig();
		
		// Only the id is pre-filled; the password box starts empty.
		userIdField.append(userData.userId);	 	
		
		Button loginBtn = (Button)findViewById(R.id.login_button);		
		loginBtn.setOnClickListener(				
		         new LoginClickListener(this)
		);		
	}
	
}
