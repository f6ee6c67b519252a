/*
 * Keeps one helper for the whole process, made on first request with MapApplication's context.
 * Android calls onCreate when the database file does not exist yet, and that call makes both
 * tables. onUpgrade does nothing, so raising DATABASE_VERSION changes no table by itself.
 * driving_camera rows belong to a drive through their file_url value; no foreign key links the two
 * tables.
 */
package com.tencent.ixladex.common;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.MapApplication;

/**
 * Opens the driving database with the application context: the driving sections (one row a
 * recorded drive, keyed by its file url) and the cameras passed on each drive.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	/**
	 * On open, Android compares this value with the version stored in the file, and that check
	 * decides whether onUpgrade runs.
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * The file sits in the app's database directory.
	 */
	public static final String DATABASE_NAME = "driving_sections.db";
	private static DBOpenHelper instance;

	private DBOpenHelper() {
		super(MapApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized so that two threads calling at once cannot each make a helper.
	 */
	public static synchronized DBOpenHelper getDBOpenHelper() {
		if (instance == null) {
			instance = new DBOpenHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// fileurl is UNIQUE, so a second row with the same url is refused unless the insert uses a
		// conflict rule.
		db.execSQL("CREATE TABLE driving_sections (sections_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "user_id TEXT, start TEXT, end TEXT, average_speed TEXT, fileurl TEXT UNIQUE, "
				+ "distance REAL, driving_score INTEGER, start_time INTEGER, end_time INTEGER, "
				+ "driving_time TEXT, speed_score INTEGER, accelerat_score INTEGER, brake_score INTEGER, "
				+ "turning_nouns_score INTEGER, fuel_efficiency_score INTEGER, "
				+ "fuel_consumption_score INTEGER, safe_speed_score INTEGER, safe_score INTEGER, "
				+ "driving_level TEXT, driving_hint TEXT, turning_nouns_count INTEGER, "
				+ "brake_count INTEGER, accelerat_count INTEGER, speeding_count INTEGER, maxSpeed TEXT, "
				+ "starLevel TEXT, overSpeedIndex TEXT, overAcceleratIndex TEXT, overBrakeIndex TEXT, "
				+ "overTurnIndex TEXT, hint_bottom TEXT, share_title TEXT, shareLocusId TEXT, "
				+ "fromNav INTEGER, hasSubscibe INTEGER, routeId TEXT, startPoint TEXT, endPoint TEXT, "
				+ "routeIds TEXT, routePonits TEXT, templateName TEXT, coverTotal TEXT, coverNum TEXT, "
				+ "coverStr TEXT, coverInfo TEXT, routeIndex TEXT, uploadScoreId TEXT)");
		// Each camera row stores the drive's url, its limit and passed speeds, and its position.
		db.execSQL("CREATE TABLE driving_camera (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "file_url TEXT, limit_speed REAL, passed_speed REAL, latitude REAL, longitude REAL, "
				+ "uid INTEGER, url1 TEXT, url2 TEXT, camera_type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
