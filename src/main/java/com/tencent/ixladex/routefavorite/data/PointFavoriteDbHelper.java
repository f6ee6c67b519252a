/*
 * Defines the SQLite schema, at version 2, for the database of favorite routes and favorite
 * points. For a fresh database, onCreate builds both tables. For an older one, onUpgrade either
 * adds the route name column to a version 1 database or drops and rebuilds both tables.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PointFavoriteDbHelper extends SQLiteOpenHelper {
	public PointFavoriteDbHelper(final Context context) {
		// Version 2 here becomes the newVersion that onUpgrade sees. Raising it without extending
		// onUpgrade sends every existing database down the drop-and-rebuild path.
		super(context, "pointfavorite.db", null, 2);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// col_name is already part of the fresh schema, so a newly created database never needs
		// addNameColumn.
		String sqldata_routefavorite = "Create table routefavorite ("
				+ " col_routeId INTEGER,"
				+ "col_from  TEXT, "
				+ "col_to TEXT, "
				+ "col_alarm_time TEXT, "
				+ "col_alarm_day TEXT, "
				+ "col_route TEXT, "
				+ "col_traffic TEXT, "
				+ "col_order INTEGER, "
				+ "col_trafficroute TEXT,"
				+ "col_border TEXT,"
				+ "col_leftTime INTEGER,"
				+ "col_totalDistance INTEGER, "
				+ "col_fileurl VARCHAR(100) , "
				+ "col_refreshtime TEXT,"
				+ "col_routenamedata TEXT,"
				+ "col_type INTEGER,"
				+ "col_startx REAL,"
				+ "col_starty REAL,"
				+ "col_destx REAL,"
				+ "col_desty REAL,"
				+ "col_traffic_control  TEXT, "
				+ "col_name TEXT ,"
				+ "col_updatealarm INTEGER,"
				+ "col_traffic_status INTEGER,"
				+ "col_desc TEXT );";

		db.execSQL(sqldata_routefavorite);

		String sqldata_pointfavorite = "Create table pointfavorite ("
				+ " col_scalelevel INTEGER,"
				+ "col_name  TEXT, "
				+ "col_order  INTEGER, "
				+ "col_x  REAL, "
				+ "col_y  REAL, "
				+ "col_pointId  INTEGER, "
				+ "col_updatealarm INTEGER,"
				+ "col_alarm_day TEXT,"
				+ "col_alarm_time TEXT,"
				+ "col_type INTEGER );";

		db.execSQL(sqldata_pointfavorite);
	}

	/**
	 * Both tables come back empty, so every stored favorite route and point is lost. IF EXISTS
	 * lets this run even when either table is missing.
	 */
	public void recreateTables(final SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS  routefavorite");
		db.execSQL("DROP TABLE IF EXISTS  pointfavorite");
		onCreate(db);
	}

	// 版本1升级到版本2时，为路线收藏表增加名称列
	private void addNameColumn(final SQLiteDatabase db) {
		db.execSQL("ALTER TABLE routefavorite ADD COLUMN col_name TEXT ;");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// 1升2时只加列，其它版本变化则重建所有表
		if (oldVersion == 1 && newVersion == 2) {
			addNameColumn(db);
		} else if (oldVersion != newVersion) {
			// Any other change, for example from 1 straight to 3, drops all stored favorites
			// instead of migrating them.
			recreateTables(db);
		}
	}
}
