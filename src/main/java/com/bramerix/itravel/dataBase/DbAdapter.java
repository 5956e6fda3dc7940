/*
 * Holds the SQLite file name and schema version and a helper that builds two tables: tracks, one
 * row per recorded trip, and locates, point rows that refer back to a trip through track_id. The
 * helper creates both tables on first open and, on a version change, drops and recreates them.
 */
package com.bramerix.itravel.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter {

	private static final String DATABASE_NAME = "iTracks.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * erases every stored track and point.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TAG = "DbAdapter";

	/**
	 * A helper class for managing database creation and version
	 * management.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * DatabaseHelper is a non-static inner class, so creating one needs an enclosing DbAdapter
		 * instance.
		 */
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Create the tracks and locates SQL tables
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			String tracks_sql = "CREATE TABLE tracks (_id INTEGER primary key autoincrement, "
					+ "name text not null, desc text ,distance LONG ,tracked_time LONG ,locats_count INTEGER, created_at text, "
					+ "avg_speed LONG, max_speed LONG ,updated_at text );";
			Log.i(TAG, tracks_sql);
			db.execSQL(tracks_sql);

			String locats_sql = "CREATE TABLE locates (_id INTEGER primary key autoincrement, track_id INTEGER not null, "
					+ "longitude DOUBLE ,latitude DOUBLE ,altitude DOUBLE ,created_at text );";
			Log.i(TAG, locats_sql);
			db.execSQL(locats_sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// No data is migrated here: both tables are dropped and rebuilt empty by onCreate.
			db.execSQL("DROP TABLE IF EXISTS locates;");
			db.execSQL("DROP TABLE IF EXISTS tracks;");
			onCreate(db);
		}
	}

}
