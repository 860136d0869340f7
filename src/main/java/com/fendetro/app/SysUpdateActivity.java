/*
 * Starts the app update download as soon as the screen opens. It builds apkUrl from the stored
 * server id, deletes any earlier downloaded file, sets the progress maximum and runs
 * ApkDownloadTask on a new thread. That task receives this activity, and the non-private fields
 * handler, apkUrl, downloadedBytes, apkFile and progressBar are reachable through it.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;

// 系统升级更新活动，直接启动，立即更新。
public class SysUpdateActivity extends Activity
{
	Handler handler = new Handler();
	String apkUrl;
	/**
	 * A fixed expected size used as the progress bar maximum.
	 */
	private int apkSize = 1850000;
	int downloadedBytes = 0;
	private String apkFileName = "FendeTro.apk";
	final File apkFile = new File(Environment.getExternalStorageDirectory() + "/FendeTro/Update/" + apkFileName);

	private Runnable downloadTask = new ApkDownloadTask(this);

	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		AppConfig settings = new AppConfig();
		settings.loadConfig();
		String serverUrl = "www.appserver.example";
		// Server id 1 picks the second host. Ids 100 to 108 pick a LAN address ending in the id,
		// e.g. 103 gives 192.168.1.103. Every other id keeps the default host.
		if (settings.serverId == 1)
		{
			serverUrl = "203.0.113.10";
		}
		else if (settings.serverId >= 100 && settings.serverId <= 108)
		{
			serverUrl = "192.168.1." + settings.serverId;
		}
		apkUrl = "http://" + serverUrl + "/downloads/" + apkFileName;

		// Any leftover file from an earlier download is removed before the new download starts.
		if (apkFile.exists())
		{
			apkFile.delete();
		}

		progressBar.setMax(apkSize);
		Thread thread = new Thread(downloadTask, "thread");
		thread.start();
	}
}
