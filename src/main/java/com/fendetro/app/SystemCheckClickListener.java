/*
 * Handles the membership check button. For language 0 it downloads member data and shows it in
 * SysMemberCActivity. For any other language it sends an authenticated request with code 1010 over
 * a socket, then maps the reply to one of several dialogs. The socket path keeps its outcome in
 * one response string, where "E5" stands for any send, receive, decode or length failure, and it
 * disconnects before branching on that string.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.UnsupportedEncodingException;

final class SystemCheckClickListener implements View.OnClickListener {
	final SystemActivity systemActivity;
	
	SystemCheckClickListener(SystemActivity systemActivity) {
		this.systemActivity = systemActivity;
	}
	@Override
	public void onClick(View v) {
		AppConfig appConfig = new AppConfig();
		appConfig.loadConfig();
		// Language 0 uses the downloaded data; every other language uses the socket protocol.
		if(appConfig.language == 0) {
			byte[] memberBytes = AppConfig.downloadBytes("http://www.go-study.example/sys-data/member.txt");
			if(memberBytes != null) {
				Intent intent = new Intent();
				intent.setClass(this.systemActivity,SysMemberCActivity.class);
				// These bytes are decoded with the platform default charset, while the socket
				// reply below is decoded as GB2312.
				intent.putExtra("MemberData", new String(memberBytes));
				this.systemActivity.startActivity(intent);				
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
				builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
				builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_offline));
				builder.setPositiveButton("OK", new HostDismissListenerF(this));
				builder.show();
			}
		} else {
			SocketClient socketClient = new SocketClient();
			int code = socketClient.connect(appConfig.serverId);
			// Only code 1 means connected; the request is the auth string followed by a trailing
			// comma.
			if(code == 1) {
				String request = appConfig.buildAuthString(1010) + ",";
				// Starts as the failure marker so each error path below ends in the same
				// exception-dialog branch, because "E5" is two characters and does not start with
				// X.
				String response = "E5";
				boolean ret = socketClient.send(request);
				if(ret) {
					byte[] data = socketClient.receive();
					if(data != null) {
						try {
							response = new String(data, "GB2312");
							// Replies shorter than two characters become "E5", which keeps the
							// charAt(1) test below in range.
							if(response.length() < 2)response = "E5";
						} catch (UnsupportedEncodingException e) {				
							e.printStackTrace();
						}
					} else {
						response = "E5";
					}
				} else {
					response = "E5";
				}
				socketClient.disconnect();
				// "EA" offers an upgrade dialog with upgrade and cancel buttons; "XZ" reports a
				// locked status.
				if("EA".equals(response)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
					builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
					builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_newversion));
					builder.setPositiveButton(this.systemActivity.getResources().getString(R.string.sys_upgrade), new HostUpdateDialogListener(this));
					builder.setNegativeButton(this.systemActivity.getResources().getString(R.string.sys_cancel), new HostDismissListenerE2(this));
					builder.show();
				} else if("XZ".equals(response)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
					builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
					builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_lockstatus));
					builder.setPositiveButton("OK", new HostDismissListenerC2(this));
					builder.show();
				} else if(response.charAt(0) == 'X' && response.charAt(1) >= '0' && response.charAt(1) <= '9') {
					int level = response.charAt(1) - '0';
					AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
					builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
					int minutes = LockTimeCalculator.minutesForLevel(level);
					builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_locktime1) + level + this.systemActivity.getResources().getString(R.string.sys_locktime2) + minutes + this.systemActivity.getResources().getString(R.string.sys_locktime3));
					builder.setPositiveButton("OK", new HostDismissListenerD2(this));
					builder.show();				
				} else if(response.length() <= 2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
					builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
					builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_exception));
					builder.setPositiveButton("OK", new ProblemDialogDismissListener(this));
					builder.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
					builder.setTitle("Membership fee");
					builder.setMessage(response);
					builder.setPositiveButton("OK", new DismissHfDialogListener(this));
					builder.show();
				}
			} else if(code != -3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.systemActivity);
				builder.setTitle(this.systemActivity.getResources().getString(R.string.sys_notice));
				builder.setMessage(this.systemActivity.getResources().getString(R.string.sys_offline));
				builder.setPositiveButton("OK", new ProblemDialogCancelListener(this));
				builder.show();
			}		
		}
		
	}	
}
