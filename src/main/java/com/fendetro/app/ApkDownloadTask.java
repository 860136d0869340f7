/*
 * Downloads an update package from the activity's apkUrl into apkFile on the thread that runs it.
 * After each chunk it adds the chunk's size to the shared downloadedBytes counter and posts a
 * progress update to the activity's handler. After the copy step it asks the system to open the
 * package stored at a fixed path under external storage, then finishes the activity. On an I/O
 * exception it deletes apkFile and finishes instead.
 */
package com.fendetro.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {

	/**
	 * Package-visible so SysUpdateProgressRunnable can reach the activity and its progress fields
	 * through this task.
	 */
	final SysUpdateActivity activity;

	ApkDownloadTask(SysUpdateActivity activity) {
		this.activity = activity;
	}

	public void run() {
		URL url;
		HttpURLConnection conn;
		InputStream in;
		FileOutputStream out;
		int length = 0;
		byte[] buffer = new byte[256];

		try {
			url = new URL(activity.apkUrl);
			conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
			out = new FileOutputStream(activity.apkFile);
			conn.connect();

			// Only responses below 400 are copied; otherwise a message is printed and control
			// still continues to the install step.
			if (conn.getResponseCode() < 400) {
				while (in != null) {
					length = in.read(buffer);

					if (length <= 0)
						break;

					// downloadedBytes is read on the UI thread by the posted runnable, so it is
					// increased before posting and each update includes this chunk.
					activity.downloadedBytes += length;
					out.write(buffer, 0, length);

					// One runnable is posted per read of up to 256 bytes, so the handler queue
					// gets an entry for every chunk.
					activity.handler.post(new SysUpdateProgressRunnable(this));
				}
			} else
				System.out.println("连接超时");

			conn.disconnect();
			out.close();
			in.close();

			String filename = Environment.getExternalStorageDirectory() + "/FendeTro/Update/FendeTro.apk";
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setDataAndType(Uri.fromFile(new File(filename)), "application/vnd.android.package-archive");

			activity.startActivity(intent);
			activity.finish();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the partly written file before the update screen is closed.
			activity.apkFile.delete();
			activity.finish();
		}

	}

}
