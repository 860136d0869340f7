/*
 * Reads problem sources and problem texts from an SQLite database through SQLiteOpenHelper at
 * schema version 1. onCreate and onUpgrade are empty, so the PSource and Problems tables are not
 * created by this class.
 */
package com.fendetro.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WeiqiDbHelper extends SQLiteOpenHelper {
	private final static int version = 1;
	/**
	 * Holds the database last opened by a query method; each query reassigns it.
	 */
	SQLiteDatabase database = null;
	
    public WeiqiDbHelper(Context context, String name) {
        super(context, name, null, version);       
    }

    @Override
	public final void onCreate(SQLiteDatabase db) {
    	
    }

    @Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }
      
	/**
	 * The caller owns the returned cursor and must close it; the database is left open.
	 */
	public Cursor queryAllSources() {
		database = getReadableDatabase();
		Cursor c = database.query("PSource", null, null, null, null, null, null);
		return c;
	}
    
	public Cursor querySourcesByBigClass(int bigClass) {
		String criteria = "";
		
		if(bigClass == 1){
			criteria = "BigClass = 1";
		}else if(bigClass == 5){
			criteria = "BigClass = 5";
		}else{
			// Each branch yields the same form, for example 3 gives "BigClass = 3"; rows come back
			// sorted by Number.
			criteria = "BigClass = " + bigClass;
		}
				
		database = getReadableDatabase();
		Cursor c = database.query("PSource", null, criteria, null, null, null, "Number");
		return c;
	}
	
	public String queryProblemText(String subCode, int gpNumber) {
		// subCode is bound as an argument, so null becomes the text "null"; gpNumber is joined in
		// as an integer.
		String where = "SubCode = ? and gpNumber = " + gpNumber;
		database = getReadableDatabase();
		Cursor c = database.query("Problems", null, where, new String[]{String.valueOf(subCode)}, null, null, null);
		String sgf;
		// Returns column 2 of the first matching row, or "" when no row matches.
		if(c.moveToNext()){
			sgf = c.getString(2);
		}else{
			sgf = "";
		}
		c.close();
		database.close();
		
		return sgf;
	}
}
