package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {

	private SysPaymentCActivity activity;

	AccountItemClickListener(SysPaymentCActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		String bankname;
		String detail;
		String owner;
		String number;
		String site;
		String wealth;

		String strname;
		String strmessage;

		if (arg2 == 0) {
			strname = "淘宝网店";
			strmessage = "本站淘宝网店地址：\n\ngoshop.example\n";
		} else {
			bankname = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 0],
					activity.itemEnds[(arg2 - 1) * 6 + 0] + 1);
			site = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 1], activity.itemEnds[(arg2 - 1) * 6 + 1] + 1);
			detail = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 2], activity.itemEnds[(arg2 - 1) * 6 + 2] + 1);
			number = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 3], activity.itemEnds[(arg2 - 1) * 6 + 3] + 1);
			wealth = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 4], activity.itemEnds[(arg2 - 1) * 6 + 4] + 1);
			owner = activity.serverStatus.substring(activity.itemStarts[(arg2 - 1) * 6 + 5], activity.itemEnds[(arg2 - 1) * 6 + 5] + 1);

			strname = bankname + " (" + site + ")";
			strmessage = "" + "\n开户行：" + detail + "\n\n户名：" + owner + "\n\n";

			if (number.length() > 0 && wealth.length() > 0)
				strmessage += "帐号：" + number + "\n卡号：" + wealth;
			else if (number.length() > 0)
				strmessage += "帐号：" + number;
			else
				strmessage += "卡号：" + wealth;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(strname);
		builder.setMessage(strmessage);
		builder.setPositiveButton("OK", new NoOpJqDialogListener(this));

		builder.show();
	}
}
