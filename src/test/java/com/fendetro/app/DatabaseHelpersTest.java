/*
 * Robolectric tests of the two database helpers. Each test copies a database shipped in the assets
 * into the app's database path and seeds rows with plain SQL. It then opens the helper on that
 * file and checks the query results.
 */
package com.fendetro.app;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Overwrites any earlier copy, so each test starts from the shipped file. The file is opened
	 * read-write so the test can seed rows before the helper opens it.
	 */
	private SQLiteDatabase shipped(String name) throws Exception {
		File path = context.getDatabasePath(name);
		path.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(name)) {
			Files.copy(in, path.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Test
	public void sourcesByBigClassAndProblemText() throws Exception {
		SQLiteDatabase db = shipped("FendeTro.db");
		// Two of the three rows have BigClass 5, and B2 is inserted before B1. The test still
		// expects B1 (Number 1) as the first row.
		db.execSQL("insert into PSource (BigClass, Number, SubCode, CName) values (5, 2, 'B2', '乙'), (1, 1, 'A1', '甲'), (5, 1, 'B1', '丙')");
		db.execSQL("insert into Problems values ('B1', 3, '(;AB[dd];W[ee])')");
		db.close();

		WeiqiDbHelper helper = new WeiqiDbHelper(context, "FendeTro.db");
		Cursor c = helper.querySourcesByBigClass(5);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("B1", c.getString(c.getColumnIndex("SubCode")));
		c.close();
		assertEquals("(;AB[dd];W[ee])", helper.queryProblemText("B1", 3));
		// A problem number with no row gives an empty string, not null.
		assertEquals("", helper.queryProblemText("B1", 4));
	}

	@Test
	public void solvedProblemsLeaveAtTheThreshold() throws Exception {
		SQLiteDatabase db = shipped("Local.db");
		// Five rows with SuccNum 0 to 4. With the threshold at 3, three rows remain, which matches
		// removing the rows whose SuccNum reaches 3, that is 3 and 4.
		for (int succ = 0; succ < 5; succ++) {
			ContentValues row = new ContentValues();
			row.put("SubCode", "A1");
			row.put("GPNumber", succ);
			row.put("SuccNum", succ);
			db.insert("Problems", null, row);
		}
		db.close();

		ProblemsDatabaseHelper helper = new ProblemsDatabaseHelper(context, "Local.db");
		helper.succNumThreshold = 3;
		helper.deleteSolvedProblems();
		Cursor c = helper.queryProblems();
		assertEquals(3, c.getCount());
		c.close();
	}
}
