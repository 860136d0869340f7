/*
 * Validates the registration form, then submits it to the server and reports the reply in a
 * dialog. Each failed check appends a resource message to one string, so all problems show
 * together and nothing is sent while any exist. A valid form loads the config, connects to
 * settings.serverId, sends a comma-separated record after the prefix 1004, and decodes the reply
 * as GB2312 text. Every failure on the way becomes code E5, and each reply code gets its own
 * notice dialog and button listener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.UnsupportedEncodingException;

//子类实现注册按钮监听
final class SysRegisterSubmitListener implements View.OnClickListener  
{  
    /**
     * The registration activity whose input fields and spinner selections onClick reads, and whose
     * gender it sets.
     */
    final SysRegisterActivity activity;
	
	/**
	 * The group whose checked button decides the gender value.
	 */
	private final RadioGroup group;
	
	SysRegisterSubmitListener(SysRegisterActivity activity,RadioGroup group)
	{
		this.activity=activity;
		this.group=group;
	}
	
	public final void onClick(View v)
    {
    	//获取选中项
    	int radioButtonId=group.getCheckedRadioButtonId();
    	// A button must be checked: with none, getCheckedRadioButtonId returns -1 and no view is
    	// found for it.
    	RadioButton rb=(RadioButton)activity.findViewById(radioButtonId); 
    	// Gender is 0 only when the button text is exactly 女 or Female; any other text maps to 1.
    	activity.gender=rb.getText().toString().equals("女")||rb.getText().toString().equals("Female")?0:1;
    	//其他选项对应的提交编码
    	int[] optionCodes={21,22,23,24,25,26,27,28,29,30,51,52,53,54,55,56,57,58,61,62,63,64,65,66,67,68,69};
    	//数据有效性判断
    	boolean legalInput=true;
    	// Weighted account length, compared with 16 further down.
    	int length=0;
    	// Collects every validation message; whether it is empty at the end decides between
    	// showing errors and contacting the server.
    	String message="";
    	
    	//账号合法性校验
    	for(int i=0;i<activity.accountInput.getText().toString().trim().length();i++)
		{
			char ch=activity.accountInput.getText().toString().charAt(i);
			// Chinese letters, a-z, A-Z, 0-9, '_' and '-' are allowed.
			if(!SysRegisterActivity.isChineseCharacter(ch)&&!(ch>=97&&ch<=122)&&!(ch>=65&&ch<=90)&&!(ch>=48&&ch<=57)&&ch!=95&&ch!=45)
			{
				// The loop keeps going after an illegal character, so the full weighted length is
				// still counted.
				legalInput=false;
			}
			// Length is weighted: a character accepted by isChineseCharacter counts 2, any other
			// counts 1, so eight such characters already reach 16.
			length++;
			if(SysRegisterActivity.isChineseCharacter(ch))
			{
				length++;
			}
		}
		//账号长度校验
    	if(length==0)
		{
			// Messages are joined with no separator added here, so any spacing must come from the
			// resource strings themselves.
			message+=activity.getResources().getString(R.string.sys_reg01);
		}
    	//密码长度校验
    	if(activity.passwordInput.getText().toString().length()==0)
		{
			message+=activity.getResources().getString(R.string.sys_reg02);
		}
    	//昵称长度校验
    	if(activity.nicknameInput.getText().toString().length()==0)
		{
			message+=activity.getResources().getString(R.string.sys_reg03);
		}
    	//标识长度校验
    	if(activity.accessIdInput.getText().toString().length()==0)
		{
			message+=activity.getResources().getString(R.string.sys_reg04);
		}
    	//邮箱长度校验
    	if(activity.emailInput.getText().toString().length()==0)
		{
			message+=activity.getResources().getString(R.string.sys_reg05);
		}
    	//验证码长度校验
    	if(activity.verifyCodeInput.getText().toString().length()==0)
		{
			message+=activity.getResources().getString(R.string.sys_reg06);
		}
    	//非法字符校验
    	if(!legalInput)
    	{
    		message+=activity.getResources().getString(R.string.sys_reg07);
    	}
		// For example, six characters accepted by isChineseCharacter plus five ASCII letters weigh
		// 17 and fail, while exactly 16 still passes.
		if(length>16)
		{
			message+=activity.getResources().getString(R.string.sys_reg08);
		}
		//密码一致性校验
		if(!activity.passwordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString()))
		{
			// The password and its confirmation are compared untrimmed, so a trailing space on
			// only one of them fails this check.
			message+=activity.getResources().getString(R.string.sys_reg09);
		}
		//密码空格校验
		boolean invalidSpace=false;
		// One or more spaces anywhere in the password, including at either end, add the message
		// once.
		for(int i=0;i<activity.passwordInput.getText().toString().length();i++)
		{
			if(activity.passwordInput.getText().toString().charAt(i)==' ')
			{
				invalidSpace=true;
			}
		}
		if(invalidSpace)
		{
			message+=activity.getResources().getString(R.string.sys_reg10);
		}
		//标识非法字符校验
		boolean invalidName=false;
		// Unlike the account check, any character accepted by isChineseCharacter is rejected in
		// the access ID.
		for(int i=0;i<activity.accessIdInput.getText().toString().length();i++)
		{
			if(SysRegisterActivity.isChineseCharacter(activity.accessIdInput.getText().toString().charAt(i)))
			{
				invalidName=true;
			}
		}
		if(invalidName)
		{
			message+=activity.getResources().getString(R.string.sys_reg11);
		}
		//邮箱合法性校验
		boolean existDot=false;
		// The email check only needs at least one '.' and one '@' anywhere in any order, so both
		// "a.b@c" and "@." pass.
		boolean existAt=false;
		for(int i=0;i<activity.emailInput.getText().toString().trim().length();i++)
		{
			char ch=activity.emailInput.getText().toString().charAt(i);
			if(ch=='.')
			{
				existDot=true;
			}
			if(ch=='@')
			{
				existAt=true;
			}
		}
		if(!existDot||!existAt)
		{
			message+=activity.getResources().getString(R.string.sys_reg12);
		}
		// If any message exists, it is shown and onClick ends without contacting the server.
		if(message.length()>0)
    	{
			//在线提交前的数据校验
    		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.sys_notice));
    	    builder.setMessage(message);
	    	builder.setPositiveButton("OK",new HostDismissListenerA(this));
	    	builder.show();
    	}
    	else
    	{
    		// The freshly loaded config is used here only for serverId.
    		AppConfig settings=new AppConfig();
    		settings.loadConfig();//加载配置文件
    		//连接服务器账号注册
    		SocketClient serverClient=new SocketClient();
    		int connectFlag=serverClient.connect(settings.serverId);
    		// Only a connect result of 1 leads to sending; other results fall to the offline
    		// branch below.
    		if(connectFlag==1)
    		{
    			//通信协议:账号、密码、昵称、邮箱、验证码
    			IdGenerator hasher=new IdGenerator();
    			//得到加盐之后的密码，叠加密码
    			String passwdPlus="zp"+hasher.hash("zp"+activity.passwordInput.getText().toString());
    			//得到哈希之后的标识
    			String accessID=hasher.hash(activity.accessIdInput.getText().toString().trim());
    			//通信内容
				String information="1004";
				// After "1004" the fields are: account, password value, nickname, hashed access
				// ID, email, verification code, first and birth selections, gender, depth and
				// energy selections, then the option code. The password value is "zp" followed by
				// the hash of "zp" plus the raw password. All text is trimmed except the password.
				information+=activity.accountInput.getText().toString().trim()+",";
				information+=passwdPlus+",";
				information+=activity.nicknameInput.getText().toString().trim()+",";
				information+=accessID+",";
				information+=activity.emailInput.getText().toString().trim()+",";
				information+=activity.verifyCodeInput.getText().toString().trim()+",";
				information+=activity.firstSelection+",";
				information+=activity.birthSelection+",";//出生年月选择
    			information+=activity.gender+",";//性别
				information+=activity.depthSelection+",";//深度
				information+=activity.energySelection+",";//精力
				// otherSelection indexes the 27-entry code table, so it must be 0 to 26; for
				// example, index 10 sends 51.
				information+=optionCodes[activity.otherSelection];//其他
				// E5 is the fallback: a failed send, a null reply or a reply shorter than two
				// characters all leave or set it, and E5 ends in the maintenance notice.
				String state="E5";
				if(serverClient.send(information))
				{
					//接收和解析服务器反馈信息
					byte[] receiveBuffer=serverClient.receive();
					if(receiveBuffer!=null)
					{
						try
						{
							state=new String(receiveBuffer,"GB2312");
							// The two-character minimum also keeps the charAt(1) lock-code test
							// below within range.
							if(state.length()<2)
							{
								state="E5";
							}
						}
						catch(UnsupportedEncodingException e)
						{
							// If the encoding is unsupported, state keeps its initial value E5.
							e.printStackTrace();
						}
					}
					else
					{
						state="E5";
					}
				}
				else
				{
					state="E5";
				}
				//断开连接
    			serverClient.disconnect();
    			// SU, E3, XZ and X followed by a digit each get their own notice; any other code,
    			// E5 included, shows sys_exception.
    			if("SU".equals(state))
        		{
        			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_reg13));
    		    	builder.setPositiveButton("OK",new LoginRedirectListener(this));
    		    	builder.show();
        		}
        		else if("E3".equals(state))
        		{
        			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_reg14));
    		    	builder.setPositiveButton("OK",new HostDismissListenerB(this));
    		    	builder.show();
        		}
        		else if("XZ".equals(state))//服务器检测到账号被封锁了
        		{
        			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_lockstatus));
    		    	builder.setPositiveButton("OK",new HostDismissListenerC(this));
    		    	builder.show();
        		}
        		
        		//账号的登陆锁定检测
        		else if(state.charAt(0)=='X'&&state.charAt(1)>=48&&state.charAt(1)<=57)
        		{
        			// The digit after X is the level: "X3" gives '3'-48 = 3, and
        			// LockTimeCalculator turns that level into the minutes shown between the
        			// locktime strings.
        			int level=state.charAt(1)-48;
        			int syncLockTime=LockTimeCalculator.minutesForLevel(level);
        			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_locktime1)+level+activity.getResources().getString(R.string.sys_locktime2)+syncLockTime+activity.getResources().getString(R.string.sys_locktime3));
    		    	builder.setPositiveButton("OK",new HostDismissListenerD(this));
    		    	builder.show();
        		}
        		
        		else
    			{
    				//维护状态
    				AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_exception));
    		    	builder.setPositiveButton("OK",new HostDismissListenerE(this));
    		    	builder.show();
    			}
    		}
    		else
    		{
    			// A connect result of -3 shows no dialog at all; any other result except 1 shows
    			// the offline notice.
    			if(connectFlag!=-3)
    			{
    				//网络不通
    				AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.sys_notice));
            	    builder.setMessage(activity.getResources().getString(R.string.sys_offline));
    		    	builder.setPositiveButton("OK",new GameBoardNoOpDialogListener(this));
    		    	builder.show();
    			}
    		}
    	}
    }
}
