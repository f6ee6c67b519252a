/*
 * Opens the SQLite database of subscribed routes at schema version 1. onCreate builds one table
 * for a route's coordinates, traffic, roads and description, and a second for its alarm schedule,
 * name, and start and destination points. Rows in both tables carry a text col_sub_id.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SubRouteInfosDbHelper extends SQLiteOpenHelper {

	public SubRouteInfosDbHelper(final RouteInfosDB routeInfosDB, Context context) {
		super(context, "sub_route_infos.db", null, 1);
		this.routeInfosDB = routeInfosDB;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		{
			String sqldata_route_track = "Create table table_single_route_info ("
					+ " col_sub_id TEXT , "
					+ "col_xys TEXT , "
					+ "col_traffic_infos TEXT , "
					+ "col_traffic_time INTEGER , "
					+ "col_roads TEXT , "
					+ "col_description TEXT , "
					+ "col_traffic_status INTEGER );";
			db.execSQL(sqldata_route_track);
		}

		{
			// The columns declared DOUBLE get REAL affinity in SQLite, so they hold floating-point
			// values like the other coordinate columns.
			String sqldata_alarm_time = "Create table table_route_sub_info ("
					+ " col_sub_id TEXT , "
					+ "col_alarm_time TEXT , "
					+ "col_alarm_day TEXT , "
					+ "col_sub_name TEXT , "
					+ "col_start_x DOUBLE , "
					+ "col_start_y DOUBLE , "
					+ "col_start_name TEXT , "
					+ "col_dest_x DOUBLE , "
					+ "col_dest_y DOUBLE , "
					+ "col_dest_name TEXT );";
			db.execSQL(sqldata_alarm_time);
		}
	}

	/**
	 * Nothing is migrated here, so a higher version number would leave existing tables and rows
	 * exactly as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	final RouteInfosDB routeInfosDB;
}
