/*
 * Handles the change-password button. It checks that the new password and its confirmation match,
 * hashes the old and new passwords into "zp"-prefixed codes, and sends the new code to the server
 * after an auth string built from activity.userData. A reply longer than two characters is split
 * into pass code, user class and member date, stored in userData, saved and summarised in a
 * dialog. A two-character reply is matched against known error codes, each shown in its own
 * dialog, and all network work runs inside onClick between connect and disconnect.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

final class ChangePwdClickListener implements View.OnClickListener {
	/**
	 * Activity whose input fields, userData and resources the click reads and updates.
	 */
	final SysChangePwdActivity activity;

	ChangePwdClickListener(SysChangePwdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		IdGenerator gen = new IdGenerator();
		// Both codes are hashed before the match check, so they exist even when the mismatch
		// dialog ends the click; the old code goes into userData.password and the new one travels
		// in the request.
		String oldPwdCode = "zp"
				+ gen.hash("zp" + activity.oldPwdField.getText().toString());
		String newPwdCode = "zp"
				+ gen.hash("zp" + activity.newPwdField.getText().toString());

		// A mismatch shows sys_errpasswd2 and returns without opening a connection.
		if (!activity.newPwdField.getText().toString().equals(
				activity.confirmPwdField.getText().toString())) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(activity.getResources()
					.getString(R.string.sys_notice));
			dialog.setMessage(activity.getResources().getString(
					R.string.sys_errpasswd2));
			dialog.setPositiveButton("OK", new SysUpdateNoopListenerG(this));
			dialog.show();
		} else {
			SocketClient client = new SocketClient();
			// Only a return of 1 proceeds to the request; -3 ends the click with no dialog, and
			// any other value shows the offline notice at the end.
			int ret = client.connect(activity.userData.serverId);
			if (ret == 1) {
				// Assigned before buildAuthString runs and replaced by newPwdCode only on the
				// success path, so after any error reply userData keeps the old code.
				activity.userData.password = oldPwdCode;
				boolean success = false;
				// Default when sending fails or nothing is received; with the length check below,
				// data always has at least two characters, which the charAt(1) test further down
				// relies on.
				String data = "E5";
				String authStr = activity.userData
						.buildAuthString(1006);
				StringBuilder builder = new StringBuilder(authStr);
				builder.append(",").append(newPwdCode);
				success = client.send(builder.toString());
				if (success == true) {
					byte[] replyBytes = client.receive();
					if (replyBytes != null) {
						String replyText = new String(replyBytes);
						if (replyText.length() < 2) {
							replyText = "E5";
						}
						data = replyText;
					}
				}
				client.disconnect();
				// More than two characters means a data reply; exactly two characters means an
				// error code such as "E3" or the "E5" fallback.
				if (data.length() > 2) {
					// Reply is "passCode,userClass,memberDate"
					int fieldIndex = 0;
					String memberDateText = "";
					String passCodeText = "";
					String userClassText = "";

					// Each comma advances fieldIndex and is dropped, and characters of a fourth or
					// later field match no case and are ignored. Example: "abc,5,xyz" gives
					// passCode "abc", userClass "5" and memberDate "xyz"; a reply with no comma
					// puts everything into passCode.
					for (int i = 0; i < data.length(); i++) {
						if (data.charAt(i) == ',') {
							fieldIndex++;
							continue;
						} else {
							switch (fieldIndex) {
							case 0:
								passCodeText = passCodeText + data.charAt(i);
								break;
							case 1:
								userClassText = userClassText + data.charAt(i);
								break;
							case 2:
								memberDateText = memberDateText + data.charAt(i);
								break;
							}
						}
					}
					// An empty field keeps the previous userClass; a non-numeric field makes
					// Integer.parseInt throw NumberFormatException.
					if (userClassText.length() > 0) {
						activity.userData.userClass = Integer.parseInt(userClassText);
					}
					if (memberDateText.length() > 0) {
						activity.userData.memberDate = memberDateText;
					}
					// The fields are set, then saved, then decodeMemberFlags runs, and only
					// afterwards is the summary built, so getMemberTypeName and memberDaysLeft are
					// called on the updated userData.
					activity.userData.passCode = passCodeText;
					activity.userData.password = newPwdCode;
					activity.userData.saveConfig();
					activity.userData.decodeMemberFlags();					
					
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					String note = activity.getResources().getString(
							R.string.sys_chg_pwdsuc)
							+ "\n\n";
					note = note
							+ activity.getResources().getString(
									R.string.sys_userid)
							+ "[ "
							+ activity.userData.userId + " ]\n";
					note = note
							+ activity.getResources().getString(
									R.string.sys_userclass)
							+ "[ "
							+ activity.userData.getMemberTypeName()
							+ " ]\n";
					// The valid-until and days-left lines appear only when memberDate is longer
					// than 16 characters; its first 10 characters are shown.
					if (activity.userData.memberDate.length() > 16) {
						note = note
								+ activity.getResources().getString(
										R.string.sys_valid)
								+ "[ "
								+ activity.userData.memberDate.substring(0, 10)
								+ " ]\n";
						int dayLeft = activity.userData.memberDaysLeft();
						// A positive count is shown between sys_haiyou and sys_day; zero or less
						// shows sys_yidaoqi instead.
						if (dayLeft > 0) {
							note = note
									+ activity.getResources().getString(
											R.string.sys_memberdate)
									+ "[ "
									+ activity.getResources().getString(
											R.string.sys_haiyou) + dayLeft;
							note = note
									+ activity.getResources().getString(
											R.string.sys_day) + "]\n";
						} else {
							note = note
									+ activity.getResources().getString(
											R.string.sys_memberdate)
									+ "[ "
									+ activity.getResources().getString(
											R.string.sys_yidaoqi) + " ]\n";
						}
					}
					note = note
							+ "\n"
							+ activity.getResources().getString(
									R.string.sys_binding1);
					dialog.setMessage(note);
					dialog.setPositiveButton("OK",
							new SysUpdateFinishListener(this));
					dialog.show();
				} else {
					// E0, E1 and E2 share the sys_errsystem message.
					if ("E0".equals(data) || "E1".equals(data)
							|| "E2".equals(data)) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog.setMessage(activity.getResources().getString(
								R.string.sys_errsystem));
						dialog.setPositiveButton("OK", new SysUpdateNoopListenerF(this));
						dialog.show();
					} else if ("EA".equals(data)) {
						// EA offers sys_upgrade, handled by SysUpdateLaunchListener, or
						// sys_cancel.
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_newversion));
						dialog.setPositiveButton(activity.getResources()
								.getString(R.string.sys_upgrade),
								new SysUpdateLaunchListener(this));
						dialog.setNegativeButton(activity.getResources()
								.getString(R.string.sys_cancel),
								new SysUpdateNoopListenerC(this));
						dialog.show();
					} else if ("E3".equals(data)) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog.setMessage(activity.getResources().getString(
								R.string.sys_erruserid));
						dialog.setPositiveButton("OK",
								new SysUpdateNoopListenerB(this));
						dialog.show();
					} else if ("EC".equals(data)) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog.setMessage(activity.getResources().getString(
								R.string.sys_errpasswd));
						dialog.setPositiveButton("OK",
								new SysUpdateNoopListenerA(this));
						dialog.show();
					} else if ("XZ".equals(data)) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog.setMessage(activity.getResources().getString(
								R.string.sys_lockstatus));
						dialog.setPositiveButton("OK", new SysUpdateNoopListenerE(this));
						dialog.show();
					} else if (data.charAt(0) == 'X'
							&& data.charAt(1) >= '0'
							&& data.charAt(1) <= '9') {
						// Any other code starting with X and a digit reports a lock: "X3" gives
						// lockLevel 3, and the message joins sys_locktime1, 3, sys_locktime2, the
						// minutes from LockTimeCalculator.minutesForLevel(3) and sys_locktime3.
						int lockLevel = data.charAt(1) - '0';
						int minutes = LockTimeCalculator.minutesForLevel(lockLevel);
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						String note = activity.getResources().getString(
								R.string.sys_locktime1);
						note = note
								+ lockLevel
								+ activity.getResources().getString(
										R.string.sys_locktime2);
						note = note
								+ minutes
								+ activity.getResources().getString(
										R.string.sys_locktime3);
						dialog.setMessage(note);
						dialog.setPositiveButton("OK", new SysUpdateNoopListenerD(this));
						dialog.show();
					} else {
						// Every other two-character code, including the "E5" fallback, gets the
						// sys_exception message.
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog.setMessage(activity.getResources().getString(
								R.string.sys_exception));
						dialog.setPositiveButton("OK",
								new ConfirmDialogNoOpListener(this));
						dialog.show();
					}
				}
			} else if (ret != -3) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog
						.setTitle(activity.getResources().getString(
								R.string.sys_notice));
				dialog.setMessage(activity.getResources().getString(
								R.string.sys_offline));
				dialog.setPositiveButton("OK", new CancelDialogNoOpListener(this));
				dialog.show();
			}
		}
	}
}
