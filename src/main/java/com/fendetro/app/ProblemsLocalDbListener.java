/*
 * Starts practice on locally stored problems. It loads settings, runs deleteSolvedProblems on
 * Local.db with the success threshold set to redoTimes, then counts the remaining problems. If any
 * step of that throws, the bundled Local.db asset is copied over the app's database file and the
 * problem screen opens anyway. An empty table shows a notice instead of navigating.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ProblemsLocalDbListener implements View.OnClickListener {

	private ProblemsActivity activity;

	ProblemsLocalDbListener(ProblemsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		boolean norecord = false;

		try {
			activity.problem.loadConfig();

			ProblemsDatabaseHelper dbhelper = new ProblemsDatabaseHelper(activity, "Local.db");

			// The threshold is assigned before deleteSolvedProblems is called, so the delete runs
			// with the configured redoTimes value.
			dbhelper.succNumThreshold = activity.problem.redoTimes;
			dbhelper.deleteSolvedProblems();

			dbhelper = new ProblemsDatabaseHelper(activity, "Local.db");

			Cursor cursor = dbhelper.queryProblems();

			// Only the row count is needed, so the cursor and database are closed right after it
			// is read.
			norecord = (cursor.getCount() == 0);
			cursor.close();
			if (dbhelper.database != null)
				dbhelper.database.close();
			dbhelper.close();
		} catch (Exception e) {
			// Any exception from the block above leads here. The asset is written over the file at
			// getDatabasePath in 4096-byte chunks until read returns 0 or less.
			try {

				InputStream myInput;
				AssetManager assetManager = activity.getAssets();
				myInput = assetManager.open("Local.db");

				// 要存入的数据库文件路径
				String outFileName = activity.getDatabasePath("Local.db").getPath();

				// Open the empty db as the output stream
				OutputStream myOutput = new FileOutputStream(outFileName);

				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[4096];
				int length;
				while ((length = myInput.read(buffer)) > 0)
					myOutput.write(buffer, 0, length);

				// Close the streams
				myOutput.flush();
				myOutput.close();
				myInput.close();

			} catch (IOException ioex) {
				// A failed copy is only logged, and the flow still continues below.
				Log.e("tag", ioex.getMessage());
			}

			// After a copy attempt the table is treated as nonempty, so the problem screen opens.
			norecord = false;
		}

		if (norecord) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(activity.getResources().getString(R.string.sys_notice));
			builder.setMessage(activity.getResources().getString(R.string.redotimes_null));
			builder.setPositiveButton("OK", new CommentDialogNoOpListener(this));

			builder.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ProblemOneActivity.class);

			// This path sends SourceFlag 9 with GPNumber 1, MaxNumber 0 and empty strings for the
			// other three keys.
			intent.putExtra("SourceFlag", 9);
			intent.putExtra("PuduStr", "");
			intent.putExtra("SubCode", "");
			intent.putExtra("GPNumber", 1);
			intent.putExtra("MaxNumber", 0);
			intent.putExtra("GameGuess", "");

			activity.startActivity(intent);
		}

	}

}
