/*
 * Handles a tap on a record in the list. It builds a request from the tapped entry in
 * activity.names, sends it over activity.client, and on a reply longer than two characters opens
 * QipuActivity with the reply as "SgfBuffer". position indexes names and the parallel arrays
 * qipuIds, qipuStatus and qipuCounts, which supply the BlackCode, WhiteCode and TitleCode extras.
 * Failed replies and failed connections each end in a notice dialog.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;

final class QipuItemClickListener implements AdapterView.OnItemClickListener {
	private QipuListActivity activity;

	QipuItemClickListener(QipuListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while the client holds a connection, and also when the tapped name
		// is null.
		if (activity.client.idle == true) {
			StringBuilder builder = null;
			if (activity.names[position] != null) {
				// Commands "2021" and "2022" build the same request: the auth string, ",Z," and
				// the whole name.
				if ("2021".equals(activity.command)) {
					builder = new StringBuilder(activity.config
							.buildAuthString(2000));
					builder.append(",Z,").append(activity.names[position]);
				} else if ("2022".equals(activity.command)) {
					builder = new StringBuilder(activity.config
							.buildAuthString(2000));
					builder.append(",Z,").append(activity.names[position]);
				} else {
					// First character is the side, the rest the record key
					char side = activity.names[position].charAt(0);
					// For name "B123", side is 'B', recordKey is "123", and the request ends in
					// ",B,123".
					String recordKey = activity.names[position].substring(1,
							activity.names[position].length());
					builder = new StringBuilder(activity.config
							.buildAuthString(2000));
					builder.append(",").append(side).append(",").append(recordKey);
				}

				// Unlike the course and password screens, every result other than 1 here,
				// including -3, shows the offline notice.
				int ret = activity.client.connect(activity.config.serverId);
				if (ret == 1) {
					boolean success = false;
					// Stays empty when the reply is null, becomes "E4" when sending fails or
					// GB2312 decoding throws, and becomes "E5" for a reply under two characters,
					// so each of these cases ends in the sys_exception dialog.
					String data = "";
					success = activity.client.send(builder.toString());
					if (success == true) {
						byte[] reply = activity.client.receive();
						if (reply != null) {
							try {
								String text = new String(reply, "GB2312");
								if (text.length() < 2) {
									text = "E5";
								}
								data = text;
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								data = "E4";
							}
						}
					} else {
						data = "E4";
					}
					activity.client.disconnect();
					// Only replies longer than two characters are treated as record data.
					if (data.length() > 2) {
						Intent intent = new Intent();
						intent.setClass(activity, QipuActivity.class);
						intent.putExtra("SgfBuffer", data);
						intent.putExtra("BlackCode", activity.qipuIds[position]);
						intent.putExtra("WhiteCode", activity.qipuStatus[position]);
						intent.putExtra("TitleCode", activity.qipuCounts[position]);
						intent.putExtra("Step", -1);
						activity.startActivity(intent);
					} else {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								activity);
						dialog.setTitle(activity.getResources().getString(
								R.string.sys_notice));
						dialog
								.setMessage(activity.getResources().getString(
										R.string.sys_exception));
						dialog.setPositiveButton("OK", new QipuItemNoopListener(this));
						dialog.show();
					}
				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle(activity.getResources().getString(
							R.string.sys_notice));
					dialog.setMessage(activity.getResources().getString(
							R.string.sys_offline));
					dialog.setPositiveButton("OK",
							new QipuItemNoopListenerB(this));
					dialog.show();
				}
				// Runs after both the connected and the offline branches.
				activity.client.disconnect();
			}
		}
	}
}
