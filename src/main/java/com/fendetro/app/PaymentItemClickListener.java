/*
 * Shows payment details for the tapped list row. Row 0 gets PayPal text and any other row gets
 * Western Union text. Both texts are cut from the activity's serverStatus around separatorIndex.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/** 数据项单击事件监听器 */
final class PaymentItemClickListener implements AdapterView.OnItemClickListener {
	// 声明公共数据
	private SysPaymentEActivity activity = null;

	// 保存公共数据类引用
	PaymentItemClickListener(SysPaymentEActivity activity) {
		this.activity = activity;
	}

	// 单击事件实现
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		
		String title = "";
		String text = "";
		if (position == 0) {
			title = "PayPal";
			// The first part includes the character at separatorIndex and the second skips the one
			// after it; for "ab;cd" with separatorIndex 1 the rows show "ab" and "cd".
			text = this.activity.serverStatus.substring(0, this.activity.separatorIndex + 1);
		} else {
			title = "Western Union";
			text = this.activity.serverStatus.substring(this.activity.separatorIndex + 2);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(title);

		builder.setMessage(text);

		builder.setPositiveButton("OK", new PaymentItemNoopListener(this));
		builder.show();
	}
}
