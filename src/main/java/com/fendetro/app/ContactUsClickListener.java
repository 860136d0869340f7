/*
 * Shows a contact dialog, preceded by a toast listing the screen size and device build fields.
 * When settings.isKnownMac() is true, it first steps settings.serverId one place along its cycle
 * and saves the config. In that case the toast names the new host and is shown short instead of
 * long.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/** 点击事件监听器 */
final class ContactUsClickListener implements View.OnClickListener {
	// 声明公共数据
	private SystemActivity activity = null;

	// 保存公共数据类引用
	ContactUsClickListener(SystemActivity activity) {
		// The activity supplies the context, the string resources and the LAN server count used when
		// cycling servers.
		this.activity = activity;
	}

	// 点击事件实现
	@Override
	public final void onClick(View v) {
		AppConfig settings = new AppConfig();
		settings.loadConfig();

		// 切换服务器
		String info = "";
		if (settings.isKnownMac() == true) {
			// Cycle order is 0, 1, 100, 101 and so on up to 99 + lanServerCount, then back to 0. With
			// lanServerCount = 3 it is 0, 1, 100, 101, 102, 0.
			if (settings.serverId == 0) {
				settings.serverId++;
			} else if (settings.serverId == 1) {
				settings.serverId = 100;
			} else if (settings.serverId < (99 + this.activity.lanServerCount)) {
				settings.serverId++;
			} else {
				settings.serverId = 0;
			}
			// The host name is only a label for the toast. Ids 100 to 108 become the last octet,
			// so id 102 shows 192.168.1.102. Any id other than 1 outside that range shows the
			// default name.
			String serverIp = "www.server.example";
			if (settings.serverId == 1) {
				serverIp = "203.0.113.206";
			} else if (settings.serverId >= 100 && settings.serverId <= 108) {
				serverIp = "192.168.1." + settings.serverId;
			}
			// Saving persists the new id; without it the switch would be lost with this local
			// AppConfig.
			settings.saveConfig();
			info += " 已切换到：" + serverIp;
		}

		// The device lines are appended for every device, recognized or not.
		info += "\n 分  辨  率: " + settings.screenHeight + " X "
				+ settings.screenWidth;
		info += "\n 机器型号: " + Build.MODEL;
		info += "\n 软件版本: " + Build.VERSION.RELEASE;
		info += "\n 机器ＩＤ: " + Build.ID;
		info += "\n 设备厂家: " + Build.MANUFACTURER;
		Toast.makeText(this.activity, info,
				(settings.isKnownMac() == true) ? Toast.LENGTH_SHORT
						: Toast.LENGTH_LONG).show();

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(this.activity.getResources().getString(
				R.string.system_contactus));
		builder.setMessage(this.activity.getResources().getString(
				R.string.text_contactus));

		builder.setPositiveButton("OK", new FrameDismissListener(this));
		builder.show();
	}
}
