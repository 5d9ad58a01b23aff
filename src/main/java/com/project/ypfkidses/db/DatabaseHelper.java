/*
 * Creates and versions the SQLite file that holds the favourite table, and publishes the table and
 * column names DBAdapter uses. SQLiteOpenHelper calls onCreate when the file is first made and
 * onUpgrade when DATABASE_VERSION is higher than the stored version.
 */
package com.project.ypfkidses.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import roboguice.util.Ln;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this value makes onUpgrade drop and recreate the table, which deletes every saved
	 * favorite.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "myABC.db";

	public static final String FAVORITES_TABLE = "favourite";

	public static final String KEY_ID = "_id";
	public static final String KEY_PLAY_TITLE = "play_title";
	public static final String KEY_PLAY_IMAGE = "play_image";
	public static final String KEY_PLAY_TIME = "play_time";
	public static final String KEY_PLAY_URL = "play_url";
	public static final String KEY_PLAY_VIEWCOUNT="view_count";
	public static final String KEY_UPLOAD_DATE="date";

	// Create table SQL
	private static final String SQL_CREATE_FAVORITES_TABLE = "create table "
			+ FAVORITES_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_PLAY_TITLE + " text,"+ KEY_UPLOAD_DATE + " text,"
			+ KEY_PLAY_VIEWCOUNT + " text,"
			+ KEY_PLAY_TIME + " text," + KEY_PLAY_URL
			+ " text," + KEY_PLAY_IMAGE + " text"+");";

	/**
	 * Package-private, so it can only be constructed from within the db package, as DBAdapter
	 * does.
	 */
	DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_FAVORITES_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Ln.w("Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + FAVORITES_TABLE);
		// Rebuilds the empty table with the current schema after the drop, so DBAdapter queries
		// find the table again.
		onCreate(db);
	}

}
