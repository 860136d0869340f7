/*
 * Shows the account summary in a notice dialog. Each click loads a fresh AppConfig and calls
 * decodeMemberFlags before any membership field is read. It then appends the user id, the member
 * type, the validity date and the days remaining, or a binding prompt when no user id is stored.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;

/** 系统积分成员信息点击监听器 */
final class SystemMyInfoClickListener implements View.OnClickListener {
	// 产生系统积分成员信息点击监听器
	private SystemActivity activity = null;

	SystemMyInfoClickListener(SystemActivity activity) {
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(final View v) {

		AppConfig settings = new AppConfig();
		settings.loadConfig();
		settings.decodeMemberFlags();

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(this.activity.getResources().getString(
				R.string.sys_notice));

		String info = this.activity.getResources().getString(
				R.string.sys_acctinfo);
		// An empty userId means no account is bound, so only the sys_binding2 text follows the
		// heading.
		if (settings.userId.length() > 0) {
			info += this.activity.getResources().getString(R.string.sys_userid)
					+ "[ " + settings.userId + " ]\n";
			info += this.activity.getResources().getString(
					R.string.sys_userclass)
					+ "[ " + settings.getMemberTypeName() + " ]\n";
			// The validity lines appear only when memberDate is longer than 16 characters; only
			// its first 10 characters are shown.
			if (settings.memberDate.length() > 16) {
				info += this.activity.getResources()
						.getString(R.string.sys_valid) + "[ ";
				info += settings.memberDate.substring(0, 10) + " ]\n";
				info += this.activity.getResources().getString(
						R.string.sys_memberdate)
						+ "[ ";
				int days = settings.memberDaysLeft();
				// Zero or negative days count as expired, so 0 days left shows sys_yidaoqi rather
				// than a day count.
				if (days > 0) {
					info += this.activity.getResources().getString(
							R.string.sys_haiyou)
							+ " ";
					info += days
							+ " "
							+ this.activity.getResources().getString(
									R.string.sys_day);
				} else {
					info += this.activity.getResources().getString(
							R.string.sys_yidaoqi);
				}
				info += " ]\n";
			}
			info += this.activity.getResources().getString(
					R.string.sys_binding1);
		} else {
			info += this.activity.getResources().getString(
					R.string.sys_binding2);
		}
		builder.setMessage(info);

		builder.setPositiveButton("OK", new FdNoopDialogListener(this));
		builder.show();
	}
}
