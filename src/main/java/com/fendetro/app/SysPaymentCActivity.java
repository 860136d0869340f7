/*
 * Asks the server for request 1012 and, if the reply is a comma-separated record list, shows one
 * row per six-field record beneath a fixed first row. checkServerStatus connects and sends the
 * auth string. It decodes the GB2312 reply into serverStatus and then does one of two things: it
 * raises a dialog for a special code (EA, XZ, X plus a digit, a short reply, or offline), or it
 * records every field's offsets in itemStarts and itemEnds and sets itemCount. onCreate builds the
 * list only when checkServerStatus returns true, and it cuts fields out of serverStatus through
 * those offset arrays.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysPaymentCActivity extends Activity
{
	/**
	 * Number of records in the reply, taken as (commas + 1) / 6. Both "a,b,c,d,e,f" (5 commas) and
	 * "a,b,c,d,e,f," (6 commas) give 1.
	 */
	private int itemCount;
	String serverStatus;
	/**
	 * Start offset and inclusive end offset of each comma-separated field in serverStatus. Sixty
	 * slots allow at most ten records, and itemStarts[0] keeps its default 0, so the first field
	 * starts at offset 0.
	 */
	int[] itemStarts = new int[60];
	int[] itemEnds = new int[60];

	/**
	 * Returns true only for a reply longer than two characters that matches no special code. A
	 * connect result of -3 returns false with no dialog, and every other false path shows a
	 * dialog.
	 */
	private boolean checkServerStatus()
	{
		AppConfig appSettings = new AppConfig();
		appSettings.loadConfig();

		SocketClient serverClient = new SocketClient();
		int connectResult = serverClient.connect(appSettings.serverId);
		if (connectResult == 1)
		{
			// Preset so that a failed send, a null receive or a decoding error leaves "E5". That
			// value has length 2, matches no code and falls through to the exception dialog.
			serverStatus = "E5";
			String requestStr = appSettings.buildAuthString(1012);
			requestStr += ",";
			if (serverClient.send(requestStr))
			{
				byte[] recvBuf = serverClient.receive();
				if (recvBuf != null)
				{
					try
					{
						serverStatus = new String(recvBuf, "GB2312");
						// Replies shorter than two characters are replaced so that the charAt(1)
						// test below stays in range.
						if (serverStatus == null || serverStatus.length() < 2)
						{
							serverStatus = "E5";
						}
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}
				}
			}
			serverClient.disconnect();

			//服务器告知升级后用新版本访问吧
			if ("EA".equals(serverStatus))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_newversion));
				builder.setPositiveButton(getResources().getString(R.string.sys_upgrade), new SysPaymentUpdateListener2(this));
				builder.setNegativeButton(getResources().getString(R.string.sys_cancel), new SysPaymentCancelListener(this));
				builder.show();
			}
			else if ("XZ".equals(serverStatus))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_lockstatus));
				builder.setPositiveButton("OK", new SysPaymentDismissListener2(this));
				builder.show();
			}
			else if (serverStatus.charAt(0) == 'X' && serverStatus.charAt(1) >= '0' && serverStatus.charAt(1) <= '9')
			{
				int lockLevel = serverStatus.charAt(1) - '0';
				int lockMinutes = LockTimeCalculator.minutesForLevel(lockLevel);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.sys_notice));
				builder.setMessage(getResources().getString(R.string.sys_locktime1) + lockLevel + getResources().getString(R.string.sys_locktime2)
						+ lockMinutes + getResources().getString(R.string.sys_locktime3));
				builder.setPositiveButton("OK", new SysPaymentDismissListener3(this));
				builder.show();
			}
			else
			{
				if (serverStatus.length() > 2)
				{
					int itemIndex = 0;
					// Each comma ends the current field at i-1 and opens the next at i+1. For
					// "Ab,cd," this gives itemEnds[0]=1, itemStarts[1]=3, itemEnds[1]=4 and
					// itemStarts[2]=6, so itemIndex ends at 2 and itemCount at 3/6 = 0.
					for (int i = 0; i < serverStatus.length() && itemIndex < 60; i++)
					{
						if (serverStatus.charAt(i) == ',')
						{
							itemEnds[itemIndex] = i - 1;
							itemIndex += 1;
							// Keeps the write within the 60 slots when the 60th comma is reached.
							if (itemIndex < 60)
								itemStarts[itemIndex] = i + 1;
						}
					}
					itemCount = (itemIndex + 1) / 6;

					return true;
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getResources().getString(R.string.sys_notice));
					builder.setMessage(getResources().getString(R.string.sys_exception));
					builder.setPositiveButton("OK", new SysPaymentFinishListener2(this));
					builder.show();
				}
			}
		}
		else if (connectResult != -3)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.sys_notice));
			builder.setMessage(getResources().getString(R.string.sys_offline));
			builder.setPositiveButton("OK", new SysPaymentOkListener(this));
			builder.show();
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.itemlist);

		if (checkServerStatus())
		{
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// This row is always first, ahead of the server records.
			Map<String, String> map = new HashMap<String, String>();
			map.put("Name", "淘宝网店");
			map.put("Title", "点击进入");
			list.add(map);

			for (int i = 0; i < itemCount; i++)
			{
				// Shows field 0 of record i followed by field 1 in parentheses, e.g. fields "Gold"
				// and "30" become "Gold ( 30 )". The substring end is itemEnds + 1 because the
				// stored ends are inclusive.
				String itemStr = serverStatus.substring(itemStarts[i * 6 + 0], itemEnds[i * 6 + 0] + 1) + " ( " + serverStatus.substring(
						itemStarts[i * 6 + 1], itemEnds[i * 6 + 1] + 1)
						+ " )";
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("Name", itemStr);
				map2.put("Title", "点击进入");
				list.add(map2);
			}

			SimpleAdapter listAdapter = new SimpleAdapter(this, list, android.R.layout.simple_list_item_1, new String[] { "Name", "Title" },
					new int[] { android.R.id.text1, android.R.id.text2 });
			ListView itemListView = (ListView) findViewById(R.id.ItemListView);
			itemListView.setAdapter(listAdapter);

			itemListView.setOnItemClickListener(new AccountItemClickListener(this));
		}
	}
}
