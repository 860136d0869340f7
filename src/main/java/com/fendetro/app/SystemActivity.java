/*
 * Main system menu. It shows the heading text and wires each of thirteen buttons to its own click
 * listener, passing this activity to each. copyAssetToDatabase copies a bundled asset of the same
 * name over the app's database file.
 */
package com.fendetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SystemActivity extends Activity
{
	int lanServerCount = 3;

	/***
	 * 拷贝数据库文件
	 * 
	 */
	public final void copyAssetToDatabase(String databaseName)
	{
		try
		{
			// The target is the app's database path for that name, so an existing database file
			// there is overwritten. An IOException, including a missing directory, goes to the
			// catch below.
			String outFileName = getDatabasePath(databaseName).getPath();
			InputStream myInput = getAssets().open(databaseName);
			OutputStream myOutput = new FileOutputStream(outFileName);

			// Copies in 4096-byte chunks until read returns -1 (end of asset).
			byte[] buffer = new byte[4096];
			int length;
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
		catch (IOException e)
		{
			// Failures are only logged, and the method returns normally.
			Log.e("tag", e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system);

		TextView software = (TextView) findViewById(R.id.systemtext);
		// Sets black text on the heading explicitly instead of relying on the theme colour.
		software.setTextColor(android.graphics.Color.BLACK);
		software.setText(getResources().getString(R.string.main_system));

		Button introduce = (Button) findViewById(R.id.system_introduce);
		// Every listener below receives this activity, presumably to start screens or show dialogs
		// from it.
		introduce.setOnClickListener(new SystemReadmeClickListener(this));

		Button initial = (Button) findViewById(R.id.system_initial);
		initial.setOnClickListener(new SystemInitialClickListener(this));

		Button update = (Button) findViewById(R.id.system_update);
		update.setOnClickListener(new SystemUpgradeSdClickListener(this));

		Button setting = (Button) findViewById(R.id.system_setting);
		setting.setOnClickListener(new SystemSettingClickListener(this));

		Button offset = (Button) findViewById(R.id.system_offset);
		offset.setOnClickListener(new SystemInputOffsetClickListener(this));

		Button login = (Button) findViewById(R.id.system_login);
		login.setOnClickListener(new SystemLoginClickListener(this));

		Button register = (Button) findViewById(R.id.system_register);
		register.setOnClickListener(new SystemRegisterClickListener(this));

		Button member = (Button) findViewById(R.id.system_member);
		member.setOnClickListener(new SystemCheckClickListener(this));

		Button transfer = (Button) findViewById(R.id.system_transfer);
		transfer.setOnClickListener(new SystemPaymentClickListener(this));

		Button changepwd = (Button) findViewById(R.id.system_changepwd);
		changepwd.setOnClickListener(new ChangePwdOpenListener(this));

		Button myinfo = (Button) findViewById(R.id.system_myinfo);
		myinfo.setOnClickListener(new SystemMyInfoClickListener(this));

		Button contactus = (Button) findViewById(R.id.system_contactus);
		contactus.setOnClickListener(new ContactUsClickListener(this));

		Button about = (Button) findViewById(R.id.system_about);
		about.setOnClickListener(new AboutDialogListener(this));
	}
}
