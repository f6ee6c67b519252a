/*
 * Creates the radio SQLite schema when the database file is first opened. The schema has a channel
 * table, a program table, four channel-keyed tables for recommend, favorite, download and history,
 * a search keyword table and a category table. onCreate calls one private method per table. Each
 * of those runs its CREATE TABLE before the CREATE INDEX statements that depend on it. The column
 * names match the arrays in RadioProviderConfigs.
 */
package com.tencent.ixladex.radio.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RadioSQLiteHelper extends SQLiteOpenHelper {
	
	/**
	 * SQLiteOpenHelper opens or creates this file lazily on the first getReadableDatabase or
	 * getWritableDatabase call, not in the constructor.
	 */
	public static final String DATABASE_NAME = "radio_database.db";
	/**
	 * This number is stored in the database file. Opening a file whose stored version is lower
	 * calls onUpgrade, while onCreate runs only when no file exists yet.
	 */
	public static final int DATABASE_VERSION = 1;
	
	/**
	 * Public so SQL outside this class can name the same tables created here.
	 */
	public static final String RADIO_CHANNEL_TABLE   = "radio_channel_table";
	public static final String RADIO_PROGRAM_TABLE   = "radio_program_table";
	
	public static final String RADIO_REOMMEND_CHANNEL_TABLE  = "radio_recommend_channel_table";
	public static final String RADIO_FAVORITE_CHANNEL_TABLE  = "radio_favorite_channel_table";
	public static final String RADIO_DOWNLOAD_CHANNEL_TABLE  = "radio_download_channel_table";
	public static final String RADIO_HISTORY_CHANNEL_TABLE   = "radio_history_channel_table";
	
	public static final String RADIO_SEARCH_KW_TABLE = "radio_search_kw_table";
	public static final String RADIO_CATEGORY_TABLE = "radio_category_table";
	
	/**
	 * A null factory selects the default cursor factory.
	 */
	public RadioSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction. If any statement throws, no table remains
	 * and onCreate runs again on the next open. Table order does not matter because no table
	 * refers to another.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("radiodev", "RadioSQLiteHelper--onCreate");
		createChannelTable(db);
		createProgramTable(db);
		createRecommendChannelTable(db);
		createFavoriteChannelTable(db);
		createDownloadChannelTable(db);
		createSearchKeywordTable(db);
		createHistoryChannelTable(db);
		createCategoryTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * _id is INTEGER PRIMARY KEY, an alias for SQLite's rowid, so an insert without _id gets the
	 * next rowid. channel_id has no UNIQUE constraint, so the same channel can occupy several
	 * rows.
	 */
	private void createChannelTable(SQLiteDatabase db) {
		final String SQL_CREATE_CHANNELTABLE = 
									"CREATE TABLE " + RADIO_CHANNEL_TABLE + " ("
				                     + "_id INTEGER PRIMARY KEY,"
				                     + "channel_id INTEGER,"
				                     + "channel_name TEXT,"
				                     + "channel_desc TEXT,"
				                     + "channel_hurl TEXT,"
				                     + "channel_vurl TEXT,"
				                     + "channel_status INTEGER,"
				                     + "channel_frostedGlassBg TEXT,"
				                     + "channel_broadcast TEXT,"
				                     + "channel_author TEXT,"
				                     + "channel_slogan TEXT,"
				                     + "channel_collection REAL,"
				                     + "channel_history REAL,"
				                     + "channel_downLoad REAL,"
				                     + "channel_recommend REAL,"
				                     + "channel_last_program_id INTEGER,"
				                     + "channel_last_program_name TEXT,"
				                     + "channel_last_time INTEGER,"
				                     + "channel_last_duration INTEGER,"
				                     + "channel_program_num INTEGER,"
				                     + "channel_down_program_size INTEGER,"
				                     + "channel_down_program_num INTEGER,"
				                     + "channel_category_id INTEGER,"
				                     + "channel_source TEXT,"
                                     + "channel_latest_update_time INTEGER,"
                                     + "channel_on_shelve_time INTEGER,"
                                     + "timestamp INTEGER);";
		db.execSQL(SQL_CREATE_CHANNELTABLE);
		// Index names share one namespace across the whole database, so any new index needs a name
		// unused by every table.
		db.execSQL("CREATE INDEX channel_id_index ON " + RADIO_CHANNEL_TABLE + "(channel_id)");
		db.execSQL("CREATE INDEX channel_colltion_index ON " + RADIO_CHANNEL_TABLE + "(channel_collection)");
		db.execSQL("CREATE INDEX channel_download_index ON " + RADIO_CHANNEL_TABLE + "(channel_downLoad)");
		db.execSQL("CREATE INDEX channel_recommend_index ON " + RADIO_CHANNEL_TABLE + "(channel_recommend)");
		db.execSQL("CREATE INDEX channel_history_index ON " + RADIO_CHANNEL_TABLE + "(channel_history)");
	}
	
	/**
	 * program_id is the rowid alias, so inserting a row with an existing program_id fails with a
	 * constraint error unless the insert chooses another conflict algorithm.
	 */
	private void createProgramTable(SQLiteDatabase db) { 
		final String SQL_CREATE_PROGRAMTABLE = 
								"CREATE TABLE " + RADIO_PROGRAM_TABLE + " ("
				                + "program_id INTEGER PRIMARY KEY,"
				                + "channel_id INTEGER,"
				                + "program_name TEXT,"
				                + "program_status INTEGER,"
				                + "program_size INTEGER,"
				                + "program_completed_down_size INTEGER,"
				                + "program_last_tune_time INTEGER,"
				                + "program_tune_duration INTEGER,"
				                + "program_downLoad_status INTEGER,"
				                + "program_downLoad_address TEXT,"
				                + "program_number INTEGER,"
				                + "program_shelve_time INTEGER,"
				                + "program_resouce_id INTEGER,"
				                + "program_duration INTEGER,"
				                + "program_timestamp INTEGER,"
				                + "program_on_shelve_time INTEGER);";
		db.execSQL(SQL_CREATE_PROGRAMTABLE);
		db.execSQL("CREATE INDEX progrem_id_index ON " + RADIO_PROGRAM_TABLE + "(program_id)");
		db.execSQL("CREATE INDEX progrem_channel_id_index ON " + RADIO_PROGRAM_TABLE + "(channel_id)");
		db.execSQL("CREATE INDEX progrem_status_index ON " + RADIO_PROGRAM_TABLE + "(program_downLoad_status)");
	} 

	/**
	 * channel_id is the primary key, so each channel appears at most once in this table.
	 */
	private void createRecommendChannelTable(SQLiteDatabase db) {
		final String SQL_CREATE_RECOMMENDCHANNELTABLE = 
								"CREATE TABLE " + RADIO_REOMMEND_CHANNEL_TABLE + " ("
								  + "channel_id INTEGER PRIMARY KEY," 
								  + "timestamp INTEGER);";
		db.execSQL(SQL_CREATE_RECOMMENDCHANNELTABLE);
		db.execSQL("CREATE INDEX recommend_channel_id_index ON " + RADIO_REOMMEND_CHANNEL_TABLE + "(channel_id)");
	}
	
	/**
	 * favorite_state takes the FAVORITE_* and CANCEL_* values from RadioProviderConfigs; it and
	 * is_update are indexed for lookups by state.
	 */
	private void createFavoriteChannelTable(SQLiteDatabase db) {
		final String SQL_CREATE_FAVORITECHANNELTABLE =
								"CREATE TABLE " + RADIO_FAVORITE_CHANNEL_TABLE + " ("
								  + "channel_id INTEGER PRIMARY KEY,"
								  + "favorite_state INTEGER," 
								  + "last_update_time INTEGER,"
								  + "is_update REAL,"
								  + "timestamp INTEGER);";		
		db.execSQL(SQL_CREATE_FAVORITECHANNELTABLE);
		db.execSQL("CREATE INDEX favorite_channel_id_index ON " + RADIO_FAVORITE_CHANNEL_TABLE + "(channel_id)");
		db.execSQL("CREATE INDEX favorite_state_index ON " + RADIO_FAVORITE_CHANNEL_TABLE + "(favorite_state)");
		db.execSQL("CREATE INDEX favorite_is_update_index ON " + RADIO_FAVORITE_CHANNEL_TABLE + "(is_update)");		
	}
	
	/**
	 * Same two-column, channel-keyed shape as the recommend table.
	 */
	private void createDownloadChannelTable(SQLiteDatabase db) {
		final String SQL_CREATE_DOWNLOADCHANNELTABLE = 
								"CREATE TABLE " + RADIO_DOWNLOAD_CHANNEL_TABLE + " ("
								  + "channel_id INTEGER PRIMARY KEY," 
								  + "timestamp INTEGER);";
		db.execSQL(SQL_CREATE_DOWNLOADCHANNELTABLE);	
		db.execSQL("CREATE INDEX download_channel_id_index ON " + RADIO_DOWNLOAD_CHANNEL_TABLE + "(channel_id)");
	}
	
	/**
	 * Same two-column, channel-keyed shape as the recommend table.
	 */
	private void createHistoryChannelTable(SQLiteDatabase db) {
		final String SQL_CREATE_HISTORYCHANNELTABLE = 
									"CREATE TABLE " + RADIO_HISTORY_CHANNEL_TABLE + " ("
									  + "channel_id INTEGER PRIMARY KEY," 
								  + "timestamp INTEGER);";
		db.execSQL(SQL_CREATE_HISTORYCHANNELTABLE);	
		db.execSQL("CREATE INDEX history_channel_id_index ON " + RADIO_HISTORY_CHANNEL_TABLE + "(channel_id)");
	}

	/**
	 * search_keyword has no UNIQUE constraint, so the same keyword can be stored repeatedly; the
	 * only key is the _id rowid.
	 */
	private void createSearchKeywordTable(SQLiteDatabase db) {		
		final String SQL_CREATE_RADIOKWTABLE = 
				"CREATE TABLE " + RADIO_SEARCH_KW_TABLE + " ("
				  + "_id INTEGER PRIMARY KEY,"
				  + "search_keyword TEXT," 
				  + "timestamp INTEGER);";			
		db.execSQL(SQL_CREATE_RADIOKWTABLE);
	}

	/**
	 * category_id is the primary key and rowid alias, so each category is stored once.
	 */
	private void createCategoryTable(SQLiteDatabase db) {
		final String SQL_CREATE_RADIOCATEGORYTABLE = 
				"CREATE TABLE " + RADIO_CATEGORY_TABLE + " ("
				  + "category_id INTEGER PRIMARY KEY,"
				  + "category_name TEXT," 
				  + "category_pic_url TEXT,"
				  + "category_update_time INTEGER,"
				  + "category_sort_id INTEGER);";	
		db.execSQL(SQL_CREATE_RADIOCATEGORYTABLE);
		db.execSQL("CREATE INDEX category_id_index ON " + RADIO_CATEGORY_TABLE + "(category_id)");
	}
	
}
