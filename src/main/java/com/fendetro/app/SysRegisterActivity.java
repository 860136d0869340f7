/*
 * Builds the registration screen from the register layout. It stores the seven text inputs in
 * fields and binds five spinners, each to a string-array resource and to its own selection
 * listener, which is handed this activity. It passes the gender radio group to the submit button's
 * listener. The int fields hold the start values of the gender and selection choices, and
 * isChineseCharacter is a static range check on characters.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

/**
 * 程序用户注册界面活动类。
 */
public class SysRegisterActivity extends Activity {
	
	EditText accountInput = null;
	EditText passwordInput = null;
	EditText confirmPasswordInput = null;
	EditText nicknameInput = null;
	EditText accessIdInput = null;
	EditText emailInput = null;
	EditText verifyCodeInput = null;
	
	/**
	 * These are the values in place before any choice is made. The listeners get this activity and
	 * can reach these package-private fields.
	 */
	int gender = 0;
	int firstSelection = 1;
	int birthSelection = 1;
	int energySelection = 1;
	int depthSelection = 4;
	int otherSelection = 0;
	
	/**
	 * 汉字：账号中按两个字符计算，标识中不允许使用。
	 */
	static boolean isChineseCharacter(char ch) {
		// Both ends are inclusive, so only the basic CJK ideograph block U+4E00 to U+9FA5 counts.
		// For example, 0x4E2D passes and 'a' (0x61) fails.
		return ch >= 0x4E00 && ch <= 0x9FA5;
	}
	
	/**
	 * Fills the spinner from a string-array resource, using the platform's plain item and
	 * drop-down layouts, and then attaches the listener that reacts to the picked row.
	 */
	private void bindSpinner(int spinnerId, int arrayId, AdapterView.OnItemSelectedListener listener) {
		Spinner spinner = (Spinner)findViewById(spinnerId);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arrayId, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(listener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because every findViewById below returns null until the
		// views exist.
		setContentView(R.layout.register);
		
		setTitle("系统功能：用户注册");
		
		accountInput = (EditText)findViewById(R.id.reg_account);
		passwordInput = (EditText)findViewById(R.id.reg_password);
		confirmPasswordInput = (EditText)findViewById(R.id.reg_password2);
		nicknameInput = (EditText)findViewById(R.id.reg_nickname);
		accessIdInput = (EditText)findViewById(R.id.reg_accessid);
		emailInput = (EditText)findViewById(R.id.reg_email);
		verifyCodeInput = (EditText)findViewById(R.id.reg_verifycode);
		
		bindSpinner(R.id.reg_first, R.array.reg_first, new RegisterFirstSpinnerListener(this));
		bindSpinner(R.id.reg_birth, R.array.reg_birth, new RegisterSecondSpinnerListener(this));
		bindSpinner(R.id.reg_energy, R.array.reg_energy, new RegisterThirdSpinnerListener(this));
		bindSpinner(R.id.reg_depth, R.array.reg_depth, new RegisterFourthSpinnerListener(this));
		bindSpinner(R.id.reg_other, R.array.reg_other, new RegisterItemSelectedListener(this));
		
		RadioGroup genderGroup = (RadioGroup)findViewById(R.id.reg_gender);
		
		Button registerBtn = (Button)findViewById(R.id.register_button);
		registerBtn.setOnClickListener(
		         new SysRegisterSubmitListener(this, genderGroup)
		);
	}
}
