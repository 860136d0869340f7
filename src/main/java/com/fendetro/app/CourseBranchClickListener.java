/*
 * Handles the course-branch button on a course page. It reloads AppConfig to decide whether the
 * user may open the current course, then requests that course's branch data from the server and
 * opens CourseBranchActivity with it. The request carries the auth string plus activity.code and
 * activity.id[currentIndex]. The reply is decoded as GB2312 and either forwarded as the
 * "CourseBranch" extra or matched against error codes, each shown in a dialog. The SocketClient is
 * stored on the activity and disconnected before the reply is examined.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.UnsupportedEncodingException;

final class CourseBranchClickListener implements View.OnClickListener {
	/**
	 * Course page whose currentIndex, code, id, name and socketClient the click reads and writes.
	 */
	final CourseOneActivity activity;

	CourseBranchClickListener(CourseOneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A fresh AppConfig is loaded and its flags decoded on every click, before any of them is
		// read.
		AppConfig stores = new AppConfig();
		stores.loadConfig();
		stores.decodeMemberFlags();

		// Non-members may only open the first two courses
		boolean memberFlag = stores.allAccessMember
				|| stores.experienceMember || stores.tutorialMember ? true
				: false;
		// Without any of the three member flags, only currentIndex 0 and 1 are allowed; index 2 or
		// higher skips the network and shows sys_noncourse.
		if (!memberFlag) {
			if (activity.currentIndex < 2)
				memberFlag = true;
		}

		if (memberFlag) {
			activity.socketClient = new SocketClient();
			boolean success = false;
			// Only a return of 1 continues; -3 shows nothing and other values show sys_offline.
			int ret = activity.socketClient.connect(stores.serverId);
			if (ret == 1) {
				// Stays "E5" when sending fails, no reply arrives or GB2312 decoding throws; short
				// replies are also replaced, so data has at least two characters for the charAt(1)
				// test.
				String data = "E5";
				String authStr = stores
						.buildAuthString(2400);
				StringBuilder builder = new StringBuilder(authStr);
				builder.append(",").append(activity.code).append(",")
						.append(activity.id[activity.currentIndex]);
				success = activity.socketClient.send(builder.toString());
				if (success == true) {
					byte[] bytes = activity.socketClient.receive();
					if (bytes != null) {
						try {
							String text = new String(bytes, "GB2312");
							if (text.length() < 2) {
								text = "E5";
							}
							data = text;
						} catch (UnsupportedEncodingException ex) {
							ex.printStackTrace();
						}
					}
				}
				activity.socketClient.disconnect();

				// The two-character codes E1 to E4, EA and XZ each get their own dialog and
				// listener.
				if ("E1".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_nonproblem));
					dialog.setPositiveButton("OK", new QuitClickListener(this));
					dialog.show();
				} else if ("E2".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_noprfound));
					dialog.setPositiveButton("OK", new FinishDialogListener(
							this));
					dialog.show();
				} else if ("E3".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_errsystem));
					dialog.setPositiveButton("OK",
							new ExitClickListener(this));
					dialog.show();
				} else if ("E4".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_errmember));
					dialog.setPositiveButton("OK",
							new ActivityFinishListener(this));
					dialog.show();
				} else if ("EA".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_newversion));
					dialog.setPositiveButton(activity.getResources().getString(
							R.string.sys_upgrade), new LaunchSysUpdateListener(this));
					dialog.setNegativeButton(activity.getResources().getString(
							R.string.sys_cancel), new NoOpNdNeutralListener(
							this));
					dialog.show();
				} else if ("XZ".equals(data)) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_lockstatus));
					dialog.setPositiveButton("OK", new NoOpNdCancelListener(
							this));
					dialog.show();
				} else if (data.charAt(0) == 'X'
						&& data.charAt(1) >= '0'
						&& data.charAt(1) <= '9') {
					// An X followed by a digit is a lock report: "X4" gives lockLevel 4, and the
					// message includes LockTimeCalculator.minutesForLevel(4) minutes.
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
					dialog.setPositiveButton("OK", new NoOpNdDialogListener(
							this));
					dialog.show();
				} else if (data.length() <= 10) {
					// Any other reply of up to 10 characters, including "E5", is treated as an
					// error.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_exception));
					dialog.setPositiveButton("OK",
							new FinishNdCancelListener(this));
					dialog.show();
				} else {
					// Only replies longer than 10 characters reach here; CourseNumber is 1-based,
					// so currentIndex 0 is sent as 1.
					Intent intent = new Intent();
					intent.setClass(activity, CourseBranchActivity.class);
					intent.putExtra("CourseBranch", data);
					intent.putExtra("CourseName", activity.name);
					intent.putExtra("CourseNumber",
							(activity.currentIndex + 1));
					activity.startActivity(intent);
				}
			} else if (ret != -3) {
				// Offline notice for connect results other than 1 and -3.
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog
						.setTitle(activity.getResources().getString(
								R.string.sys_notice));
				dialog.setMessage(activity.getResources().getString(
								R.string.sys_offline));
				dialog.setPositiveButton("OK", new CourseBranchNoOpDialogListener2(this));
				dialog.show();
			}
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(activity.getResources().getString(
					R.string.sys_notice));
			dialog.setMessage(activity.getResources().getString(
							R.string.sys_noncourse));
			dialog.setPositiveButton("OK", new CourseBranchNoOpDialogListener1(this));
			dialog.show();
		}
	}
}
