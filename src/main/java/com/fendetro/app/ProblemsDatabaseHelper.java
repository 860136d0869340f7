/*
 * Reads and prunes the Problems table of a SQLite database opened at version 1; onCreate and
 * onUpgrade create nothing, so the table must already exist.
 */
package com.fendetro.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ProblemsDatabaseHelper extends SQLiteOpenHelper {
	
	SQLiteDatabase database = null;
	int            succNumThreshold = 3;

	public ProblemsDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);		
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		
	}
	
	@Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * Returns every row ordered by GPDate; the database stays open in the database field while the
	 * cursor is used.
	 */
	public final Cursor queryProblems() {
		database = this.getReadableDatabase();
		return database.query("Problems", null, null, null, null, null, "GPDate");
	}
	
	public final void deleteSolvedProblems() {
		// Deletes each row whose SuccNum is at least succNumThreshold, which is 3 here.
		String psql = "delete from [Problems] where SuccNum >= " + succNumThreshold;
		database = this.getWritableDatabase();
		database.execSQL(psql);
		database.close();
	}
}
