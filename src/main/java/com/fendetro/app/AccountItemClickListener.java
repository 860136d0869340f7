/*
 * Shows a dialog of payment account details when a list row is tapped. Each detail is cut out of
 * the activity's serverStatus text using matching start and end index arrays. Row 0 is a fixed
 * entry with a constant title and message. Every later row maps to its own block of six fields.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {

	private SysPaymentCActivity activity;

	AccountItemClickListener(SysPaymentCActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String bankName;
		String detail;
		String owner;
		String accountNumber;
		String site;
		String cardNumber;

		String title;
		String message;

		// Row 0 carries no parsed data, so the index arrays are addressed from position - 1
		// onward.
		if (position == 0) {
			title = "淘宝网店";
			message = "本站淘宝网店地址：\n\ngoshop.example\n";
		} else {
			// Each row owns six consecutive slots. For position 3 the base is (3 - 1) * 6 = 12, so
			// slots 12 to 17 give bank, site, detail, account, card and owner. itemEnds holds
			// inclusive ends, hence the + 1 for substring's exclusive end.
			bankName = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 0],
					activity.itemEnds[(position - 1) * 6 + 0] + 1);
			site = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 1], activity.itemEnds[(position - 1) * 6 + 1] + 1);
			detail = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 2], activity.itemEnds[(position - 1) * 6 + 2] + 1);
			accountNumber = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 3], activity.itemEnds[(position - 1) * 6 + 3] + 1);
			cardNumber = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 4], activity.itemEnds[(position - 1) * 6 + 4] + 1);
			owner = activity.serverStatus.substring(activity.itemStarts[(position - 1) * 6 + 5], activity.itemEnds[(position - 1) * 6 + 5] + 1);

			title = bankName + " (" + site + ")";
			message = "\n开户行：" + detail + "\n\n户名：" + owner + "\n\n";

			// Both numbers are shown when both are nonempty, otherwise only the nonempty one. If
			// both are empty, the card label is shown with nothing after it.
			if (accountNumber.length() > 0 && cardNumber.length() > 0)
				message += "帐号：" + accountNumber + "\n卡号：" + cardNumber;
			else if (accountNumber.length() > 0)
				message += "帐号：" + accountNumber;
			else
				message += "卡号：" + cardNumber;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", new NoOpJqDialogListener(this));

		builder.show();
	}
}
