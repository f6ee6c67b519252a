/*
 * Defines and opens the ContinueDownload.db schema: one continue_download_state table with an
 * autoincrement _id, a UNIQUE Key, and the length and version columns that
 * ContinueDownloadDatabase reads and writes. createContinueDownloadDbOpenHelper builds the helper
 * on the application context and returns null instead of throwing.
 */
package com.tencent.ixladex.net.download;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;

/**
 * 支持断点续传的数据库，存储文件的已有下载状态
 */
public class ContinueDownloadDbOpenHelper extends SQLiteOpenHelper {
	public final static String DATABASE_NAME = "ContinueDownload.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
	 */
	public final static int DATABASE_VERSION = 2;
	public final static String TABLE_NAME = "continue_download_state";
	public static String KEY = "Key";
	public static String TOTAL_LEN = "TotalLen";
	public static String VERSION = "Version";
	public static String RECEIVED_LEN = "ReceivedLen";
	/**
	 * Captures the column name values when the class loads; createTableSql below is built from
	 * them the same way.
	 */
	public final static String[] COLUMNS = { KEY,TOTAL_LEN,VERSION,RECEIVED_LEN };
	private static String createTableSql = "CREATE TABLE IF NOT EXISTS "

			+ TABLE_NAME 
			
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			
			+ KEY + " VARCHAR UNIQUE, " 

			+ TOTAL_LEN + " INTEGER, " 
			
			+ VERSION + " VARCHAR, "
			
			+ RECEIVED_LEN + " INTEGER);";

	public static ContinueDownloadDbOpenHelper createContinueDownloadDbOpenHelper() {
		ContinueDownloadDbOpenHelper curDbHelper = null;
		try {
			curDbHelper = new ContinueDownloadDbOpenHelper(
					MapApplication.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
		} catch (Exception e) {
			curDbHelper = null;
			Log.e("ContinueDownloadDbHelper", Log.getStackTraceString(e));
		}
		return curDbHelper;
	}

	public ContinueDownloadDbOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory cursorFactory, int version) {
		super(context, name, cursorFactory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an old version of 1 drops and recreates the table, which discards all stored
		// progress; any other old version leaves the table as it is. With DATABASE_VERSION at 2,
		// version 1 is the only older version an existing database can have.
		switch (oldVersion) {
		case 1:
			dropTable(db);
			createTable(db);
		}
	}
	
	private void dropTable(SQLiteDatabase db){
		try{
			String dropSql = "DROP TABLE IF EXISTS "+TABLE_NAME;
			db.execSQL(dropSql);
		} catch (Exception e) {
			Log.e("ContinueDownloadDbHelper", Log.getStackTraceString(e));
		}
	}

	private void createTable(SQLiteDatabase db){
		try{
			// IF NOT EXISTS makes this a no-op when the table is present; SQL errors are logged,
			// not thrown.
			db.execSQL(createTableSql);
		} catch (SQLException e) {
			Log.e("ContinueDownloadDbHelper", Log.getStackTraceString(e));
		}
	}
}
