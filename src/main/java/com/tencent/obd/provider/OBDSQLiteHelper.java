/*
 * Creates and opens a SQLite database through SQLiteOpenHelper, holding a history, a sensor and a
 * trouble table. On first open, onCreate runs the three CREATE TABLE statements. When the stored
 * version is below DATABASE_VERSION, onUpgrade walks each later version in turn.
 */
package com.tencent.obd.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.sns.util.Log;

public class OBDSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Stored in the database file. Raising it makes SQLiteOpenHelper call onUpgrade with the old
	 * and new numbers on the next open.
	 */
	public final static int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "obd_database.db";
	public static final String HISTORY_TABLE_NAME = "obd_history_table";
	public static final String SENSOR_TABLE_NAME = "obd_sensor_table";
	public static final String TROUBLE_TABLE_NAME = "obd_trouble_table";	
	public OBDSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("ObdDebug", "ObdSQLiteHelper---onCreate--11");
		// Runs only when the database is first created. The order of the three calls is free
		// because no table declares a reference to another.
		createHistoryTable(db);
		createSensorTable(db);
		createTroubleTable(db);
		Log.d("ObdDebug", "ObdSQLiteHelper---onCreate--22");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("ObdDebug", "ObdSQLiteHelper---onUpgrade");
		// Nothing runs unless newVersion is above oldVersion.
		if (oldVersion >= newVersion)
			return;
		upgradeTables(db, oldVersion, newVersion);
	}

	/**
	 * 升级所有表
	 */
	private void upgradeTables(SQLiteDatabase db, int startVersion,
			int endVersion) {
		// Steps one version at a time, starting just above the old one: old 1 and new 3 call
		// upgradeTable for 2, then 3, so each step can rely on the one before it.
		for (int i = startVersion + 1; i <= endVersion; i++)
			upgradeTable(db, i);
	}

	private void upgradeTable(SQLiteDatabase db, int startVersion) {

	}


	private void createHistoryTable(SQLiteDatabase db) {
		Log.d("ObdDebug", "create------11");
		// _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without _id gets the next
		// id automatically. Column names and order match OBDProviderConfigs.history.
		db.execSQL("CREATE TABLE "
				+ HISTORY_TABLE_NAME
				+ " ("
				+ "_id"
				+ " INTEGER PRIMARY KEY,"
				+ "uid"
				+ " INTEGER,"
				+ "sn"
				+ " TEXT,"
				+ "route_id"
				+ " INTEGER,"
				+ "history_mileage"
				+ " INTEGER,"
				+ "history_oil"
				+ " REAL,"
				+ "history_highest_speed"
				+ " INTEGER,"
				+ "history_average_speed"
				+ " INTEGER,"
				+ "history_average_oil"
				+ " REAL,"
				+ "history_oil_cost"
				+ " REAL,"
				+ "history_start_time"
				+ " INTEGER,"
				+ "history_end_time"
				+ " INTEGER,"
				+ "history_is_upload"
				+ " TEXT,"
				+ "history_oil_target_save_consumption"
				+ " REAL,"
				+ "history_oil_target_save_cost"
				+ " REAL,"
				+ "history_safe_level"
				+ " INTEGER,"
				+ "history_normal_driving_time"
				+ " INTEGER,"
				+ "history_intense_driving_time"
				+ " INTEGER,"
				+ "history_no_oil_cost_time"
				+ " INTEGER,"
				+ "history_total_oil_cost_count"
				+ " INTEGER,"
				+ "history_intense_oil_cost_count"
				+ " INTEGER" + ");");
		Log.d("ObdDebug", "create------22");

	}

	private void createSensorTable(SQLiteDatabase db) {
		Log.d("ObdDebug", "createSensorTable------11");
		// Column names and order match OBDProviderConfigs.sensor.
		db.execSQL("CREATE TABLE "
				+ SENSOR_TABLE_NAME
				+ " ("
				+ "_id"
				+ " INTEGER PRIMARY KEY,"
				+ "sensor_history_id"
				+ " INTEGER,"
				+ "sensor_start_time"
				+ " INTEGER,"
				+ "sensor_end_time"
				+ " INTEGER,"
				+ "sensor_type"
				+ " INTEGER,"
				+ "sensor_gvalue"
				+ " REAL,"
				+ "sensor_oil_consumption"
				+ " INTEGER," 
				+ "sensor_mileage"
				+ " INTEGER" + ");");
		Log.d("ObdDebug", "createSensorTable------22");
	}

	private void createTroubleTable(SQLiteDatabase db) {
		Log.d("ObdDebug", "createTroubleTable------11");
		// Column names and order match OBDProviderConfigs.troubleCode.
		db.execSQL("CREATE TABLE "
				+ TROUBLE_TABLE_NAME
				+ " ("
				+ "_id"
				+ " INTEGER PRIMARY KEY,"
				+ "trouble_history_id"
				+ " INTEGER,"
				+ "trouble_protocol_type"
				+ " INTEGER,"
				+ "trouble_system_code"
				+ " INTEGER,"
				+ "trouble_name"
				+ " TEXT" + ");");
		Log.d("ObdDebug", "createTroubleTable------22");
	}
}
