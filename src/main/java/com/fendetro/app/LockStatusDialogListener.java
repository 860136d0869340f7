/*
 * Runs the server query behind a confirm dialog and routes the reply. It loads AppConfig, connects
 * to config.serverId, sends the auth string for request 1032 plus the selected row's name, and
 * decodes the reply as GB2312 into the host activity's replyText, which every later branch reads.
 * The reply code picks the next step: open a record screen, offer an upgrade, show a lock notice,
 * or show an exception that exits. A longer reply is treated as a record list. The dialog
 * listeners it creates reach the host activity back through the owner field.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.UnsupportedEncodingException;

final class LockStatusDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * Package-visible so ExceptionExitListener and SysUpdateOpenListener can walk
	 * owner.owner.host.activity.
	 */
	final ConfirmDialogListener owner;

	LockStatusDialogListener(ConfirmDialogListener confirmListener)
	{
		owner = confirmListener;
		return;
	} // LockStatusDialogListener

	public final void onClick(DialogInterface d, int whichButton)
	{
		AppConfig config = new AppConfig();
		int sockStatus;
		byte[] buffer;
		SocketClient mySocket;
		String request;
		String content;
		Intent intent;

		config.loadConfig();
		mySocket = new SocketClient();
		// A status of 1 means connected; -3 shows no dialog at all, and any other value shows the
		// offline notice.
		sockStatus = mySocket.connect(config.serverId);

		if (sockStatus == 1)
		{
			request = config.buildAuthString(1032) + "," +  
			    owner.host.activity.names[owner.host.activity.selectedRow];
			// Preset so that a null receive leaves E5 as the reply.
			owner.host.activity.replyText = "E5";
			if(mySocket.send(request) == true)
			{
				buffer = mySocket.receive();
				if (buffer != null)
				{
					try
					{
						owner.host.activity.replyText = new String(buffer,	"GB2312");
						// Replies shorter than two characters become E5, so every path leaves
						// replyText at least two characters long and the charAt(1) test below
						// stays in range.
						if (owner.host.activity.replyText == null	|| owner.host.activity.replyText.length() < 2)
						owner.host.activity.replyText = "E5";
					}
					catch (UnsupportedEncodingException e)
					{
						owner.host.activity.replyText = "E4";
						e.printStackTrace();
					}
				}
			}
			else
			  owner.host.activity.replyText = "E4";
			// The connection is closed before any dialog or activity is started.
			mySocket.disconnect();
						
			// 按服务器返回码分别处理
			if ("E3".equals(owner.host.activity.replyText))
			{
				intent = new Intent();
				// Source 1 selects RecordActivity and any other value RecordInputMIDActivity; the
				// empty extras start a fresh record, and this screen is not finished.
				if (owner.host.activity.source == 1)
				  intent.setClass(owner.host.activity, RecordActivity.class);
				else
				  intent.setClass(owner.host.activity, RecordInputMIDActivity.class);
				intent.putExtra("Step", 0);
				intent.putExtra("StepInfo", "");
				intent.putExtra("FileName", "");
				intent.putExtra("HeadInfo", "");
				intent.putExtra("MarkInfo", "");
				intent.putExtra("Comments", "");
				owner.host.activity.startActivity(intent);
			}
			else if ("EA".equals(owner.host.activity.replyText))
			{
				AlertDialog.Builder newVersionDialog = new AlertDialog.Builder(owner.host.activity);
	      newVersionDialog.setTitle(owner.host.activity.getResources().getString(R.string.sys_newversion));
	      newVersionDialog.setPositiveButton(owner.host.activity.getResources().getString(R.string.sys_upgrade),
			       new SysUpdateOpenListener(this));
	      newVersionDialog.setNegativeButton(owner.host.activity.getResources().getString(R.string.sys_cancel),
			       new NegativeDismissListener(this));
	      newVersionDialog.show();
			}
			else if ("XZ".equals(owner.host.activity.replyText))
			{
				AlertDialog.Builder lockStatusDialog = new AlertDialog.Builder(owner.host.activity);
	      lockStatusDialog.setTitle(owner.host.activity.getResources().getString(R.string.sys_notice));
	      lockStatusDialog.setMessage(owner.host.activity.getResources().getString(R.string.sys_lockstatus));
	      lockStatusDialog.setPositiveButton("OK", new LockStatusDismissListener(this));
	      lockStatusDialog.show();
			}
			else if (owner.host.activity.replyText.charAt(0) == 'X' &&
				owner.host.activity.replyText.charAt(1) >= '0' &&
				owner.host.activity.replyText.charAt(1) <= '9')
			{
				// XZ is matched first; X followed by a digit gives the lock level, so X3 means
				// level 3, and LockTimeCalculator supplies its minutes.
				int lockLevel = owner.host.activity.replyText.charAt(1) - '0';
				int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
				AlertDialog.Builder lockTimeDialog = new AlertDialog.Builder(owner.host.activity);
	      lockTimeDialog.setTitle(owner.host.activity.getResources().getString(R.string.sys_notice));
	      content = owner.host.activity.getResources().getString(R.string.sys_locktime1);
	      content += lockLevel;
	      content += owner.host.activity.getResources().getString(R.string.sys_locktime2);
	      content += lockMinutes;
	      content += owner.host.activity.getResources().getString(R.string.sys_locktime3);
	      lockTimeDialog.setMessage(content);
	      lockTimeDialog.setPositiveButton("OK", new LockTimeDismissListener(this));
	      lockTimeDialog.show();
			}
			else if (owner.host.activity.replyText.length() <= 2)
			{
				// Any other reply of two characters or fewer, such as E4 or E5 set above, lands
				// here, and OK finishes the host activity.
				AlertDialog.Builder exceptionDialog = new AlertDialog.Builder(owner.host.activity);
	      exceptionDialog.setTitle(owner.host.activity.getResources().getString(R.string.sys_notice));
	      exceptionDialog.setMessage(owner.host.activity.getResources().getString(R.string.sys_exception));
	      exceptionDialog.setPositiveButton("OK", new ExceptionExitListener(this));
	      exceptionDialog.show();
			}
			else
			{
				// A longer reply is taken as the record list itself and passed on unparsed with
				// the source, and this screen is closed.
				intent = new Intent();
				intent.setClass(owner.host.activity, RecordListActivity.class);
				intent.putExtra("ListString", owner.host.activity.replyText);
				intent.putExtra("Source", owner.host.activity.source);
				owner.host.activity.startActivity(intent);
				owner.host.activity.finish();
			}
		}
		else if (sockStatus != -3)
		{
			AlertDialog.Builder offDialog = new AlertDialog.Builder(owner.host.activity);
	    offDialog.setTitle(owner.host.activity.getResources().getString(R.string.sys_notice));
	    offDialog.setMessage(owner.host.activity.getResources().getString(R.string.sys_offline));
	    offDialog.setPositiveButton("OK", new DialogOwnerNoOpListener(this));
	    offDialog.show();
		}
		return;
	} // onClick

} // class LockStatusDialogListener
