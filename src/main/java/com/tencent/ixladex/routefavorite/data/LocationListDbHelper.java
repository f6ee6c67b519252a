/*
 * Opens location_list.db through SQLiteOpenHelper at schema version 1 and, when the file is first
 * created, builds two tables: table_congestion, whose rows hold a location id with name, type,
 * bound, insert time and sub id and name text, and table_traffic_info, whose rows pair a location
 * id with color, width and point-list text.
 */
package com.tencent.ixladex.routefavorite.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class LocationListDbHelper  extends SQLiteOpenHelper{
	
	
	public LocationListDbHelper(LocationInfosDB infos,Context context) {
		super(context, LOCATION_LIST_DB, null, 1);
		this.locationInfos = infos;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No column has a key or constraint, so duplicate location ids are accepted in both
		// tables.
		String table1 = "Create table " + "table_congestion" + " ( " +
		"col_loc_id" + " TEXT , " +
		"col_loc_name" + " TEXT , " +
		"col_loc_type" + " SMALLINT , " +
		"col_bound" + " TEXT , " +
		"col_insert_time" + " CHAR(8) , " +
		"col_sub_id" + " TEXT , " + 
		"col_sub_name" + " TEXT " + ");";
		db.execSQL(table1);
		table1 = "Create table " + "table_traffic_info" + " ( " +
		"col_loc_id" + " TEXT , " +
		"col_color" +" INTEGER , " + 
		"col_width" +" INTEGER , " + 
		"col_point_list" + " TEXT " +
		");";
		db.execSQL(table1);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	private final LocationInfosDB locationInfos;

	private static final String LOCATION_LIST_DB = "location_list.db";
}
