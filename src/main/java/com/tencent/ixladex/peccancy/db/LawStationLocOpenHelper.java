package com.tencent.ixladex.peccancy.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.MapApplication;

/**
 * Process-wide SQLiteOpenHelper for the lawstation_loc database. It uses the name and version
 * defined in LawStationLocDBManager. When the file is first created, onCreate delegates table
 * creation to LawStationLocDBManager.createTables.
 */
public class LawStationLocOpenHelper extends SQLiteOpenHelper{
		private static LawStationLocOpenHelper instance=null;
		public LawStationLocOpenHelper() {
			// Uses the application context, so the helper does not hold any activity.
			super(MapApplication.getContext(),
					LawStationLocDBManager.DATABASE_NAME,
					null, 
					LawStationLocDBManager.DATABASE_VERSION);
		}
		/**
		 * 返回程序中共用的LawStationLocOpenHelper对象，首次调用时创建
		 */
		public static LawStationLocOpenHelper getDBOpenHelper(){
			// Checked twice so that the lock is taken only while the helper is still null.
			if(instance==null){
				// Locks on the manager's class object, not on this class.
				synchronized (LawStationLocDBManager.class) {
					if(instance==null){
						instance=new LawStationLocOpenHelper();
					}
				}
			}
			return instance;
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created. Later opens of an existing file
			// skip it.
			createSchema(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
		
		/**
		 * 建立表结构
		 */
		private void createSchema(SQLiteDatabase db) {
			LawStationLocDBManager.createTables(db);
		}
		
}
