/*
 * Owns the SQLite database file holding the gas-by-city table, through one lazily built,
 * double-checked instance bound to the application context. The table is created on first open.
 * onUpgrade walks each version between old and new, in order, through applyUpgrade.
 */
package com.tencent.ixladex.oilprices.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.MapApplication;

public class GasCitySQLiteHelper extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "gas_city_database.db";
	public static final String GAS_CITY_TABLE = "gas_city_table";
	private static GasCitySQLiteHelper instance;

	private GasCitySQLiteHelper() {
		super(MapApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static GasCitySQLiteHelper getDBOpenHelper() {
		if (instance == null) {
			synchronized (GasCitySQLiteHelper.class) {
				if (instance == null) {
					instance = new GasCitySQLiteHelper();
				}
			}
		}
		return instance;
	}

	public void createTable(SQLiteDatabase db) {
		try {
			String sql = "CREATE TABLE " + GAS_CITY_TABLE + " ( "
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ " city " + " VARCHAR(50) UNIQUE, "
						+ " gas " + " VARCHAR(50) "
						+ ")";
			db.execSQL(sql);

		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion >= newVersion) {
			return;
		}
		upgradeVersions(db, oldVersion, newVersion);
	}

	private void upgradeVersions(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Starting at oldVersion + 1 applies each step once; e.g. from 1 to 3 it runs steps 2 and
		// 3.
		int curVersion = oldVersion + 1;
		for (; curVersion <= newVersion; curVersion++) {
			applyUpgrade(db, curVersion);
		}

	}

	private void applyUpgrade(SQLiteDatabase db, int newVersion) {

	}
}
