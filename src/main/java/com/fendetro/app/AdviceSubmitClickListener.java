/*
 * Sends the user's feedback text to a server and shows a dialog chosen by the server's status
 * reply. It connects with the activity's serverId and builds one message from an auth string, the
 * user id, the screen metrics and the trimmed input. It then sends that message, reads one reply
 * and disconnects. Last, it maps the status code to a dialog. Each dialog's button listener gets
 * this object as holder and reaches the activity through the activity field. The activity's
 * settings and adviceInput must be ready before the button is clicked.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/** 提交反馈点击事件监听器 */
final class AdviceSubmitClickListener implements View.OnClickListener {
	// 声明公共数据
	final SysAdviceActivity activity;

	// 保存公共数据类引用
	AdviceSubmitClickListener(SysAdviceActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(View v) {

		// 向服务器提交反馈
		SocketClient client = new SocketClient();
		// A return of 1 proceeds with the submission, -3 shows nothing at all, and any other code
		// shows the offline notice.
		int retCode = client.connect(this.activity.settings.serverId); // 连接至服务器

		// 若已成功连接至网络
		if (retCode == 1) {

			// 组装反馈内容
			String buffer = this.activity.settings
					.buildAuthString(2500);
			// The message has the form auth,[userId][HxW][offset] text; with user "u1", height
			// 800, width 480, offset 0 and input " hi " it ends with ",[u1][800X480][0] hi".
			buffer += ",[" + this.activity.settings.userId + "]";
			buffer += "[" + this.activity.settings.screenHeight + "X"
					+ this.activity.settings.screenWidth + "]";
			buffer += "[" + this.activity.settings.screenOffset + "] ";
			buffer += this.activity.adviceInput.getText().toString().trim();
			boolean ret = client.send(buffer);
			// "E5" stays as the status when the send fails, no reply arrives or the reply is
			// shorter than two characters. Because of this the status always has at least two
			// characters, so the charAt(0) and charAt(1) tests below cannot throw. "E5" matches no
			// named code and ends in the exception dialog.
			String serverStatus = "E5";
			byte[] result = null;
			if (ret == true) {
				result = client.receive();
				if (result != null) {
					serverStatus = new String(result);
					if (serverStatus.length() < 2)
						serverStatus = "E5";
				}
			}

			// 断开网络
			client.disconnect();

			// 成功提交反馈,服务器端ACK
			if ("SU".equals(serverStatus)) {
				// "SU" is the server's acknowledgement; its OK button is handled by
				// FinishOnClickListener.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						this.activity);
				builder1.setTitle(this.activity.getResources().getString(
						R.string.sys_notice));
				builder1.setMessage(this.activity.getResources().getString(
						R.string.advice_suc));
				builder1.setPositiveButton("OK", new FinishOnClickListener(
						this));
				builder1.show();
			}
			// 服务器返回错误
			else if ("E0".equals(serverStatus)
					|| "E1".equals(serverStatus)
					|| "E2".equals(serverStatus)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setTitle(this.activity.getResources().getString(
						R.string.sys_notice));
				builder.setMessage(this.activity.getResources().getString(
						R.string.sys_errsystem));
				builder.setPositiveButton("OK", new AdviceDismissListener(this));
				builder.show();
			}
			// 有新版本发布
			else if ("EA".equals(serverStatus)) {
				// "EA" offers an upgrade; the positive button goes through AdviceUpgradeListener
				// to the update screen.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setTitle(this.activity.getResources().getString(
						R.string.sys_newversion));
				builder.setPositiveButton(this.activity.getResources()
						.getString(R.string.sys_upgrade), new AdviceUpgradeListener(this));
				builder.setNegativeButton(this.activity.getResources()
						.getString(R.string.sys_cancel), new AdviceSubmitNoopListener(this));
				builder.show();
			}
			// 锁定状态
			else if ("XZ".equals(serverStatus)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setTitle(this.activity.getResources().getString(
						R.string.sys_notice));
				builder.setMessage(this.activity.getResources().getString(
						R.string.sys_lockstatus));
				builder.setPositiveButton("OK", new AdviceDismissListenerB(this));
				builder.show();
			}
			// 监测锁定时长
			else if (serverStatus.charAt(0) == 'X'
					&& serverStatus.charAt(1) >= '0'
					&& serverStatus.charAt(1) <= '9') {
				// For a status such as "X3" the level is 3 and the minutes come from
				// LockTimeCalculator. Only a digit as the second character reaches this point, so
				// the level is 0 to 9. "XZ" was already handled above.
				int level = serverStatus.charAt(1) - '0';
				int lockMinutes = LockTimeCalculator.minutesForLevel(level);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setTitle(this.activity.getResources().getString(
						R.string.sys_notice));
				builder.setMessage(this.activity.getResources().getString(
						R.string.sys_locktime1)
						+ level
						+ this.activity.getResources().getString(
								R.string.sys_locktime2)
						+ lockMinutes
						+ this.activity.getResources().getString(
								R.string.sys_locktime3));
				builder.setPositiveButton("OK", new LockTimeOkListener(this));
				builder.show();
			}
			// 系统异常
			else {
				// Every other status lands here, including the "E5" default.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setTitle(this.activity.getResources().getString(
						R.string.sys_notice));
				builder.setMessage(this.activity.getResources().getString(
						R.string.sys_exception));
				builder.setPositiveButton("OK", new AdviceSubmitDismissListener(this));
				builder.show();
			}
		} else if (retCode != -3) {
			// Reached when the connection failed with any code other than 1 or -3.
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(this.activity.getResources().getString(
					R.string.sys_notice));
			builder.setMessage(this.activity.getResources().getString(
					R.string.sys_offline));
			builder.setPositiveButton("OK", new AdviceDialogListener(this));
			builder.show();
		}
	}
}
