/*
 * Opens peccancyinquiry.db at schema version 1 through a lazily created shared instance, and hands
 * table creation to PeccancyDBManager.createTables. onUpgrade does nothing, so raising the version
 * passed to the constructor would leave an existing database's schema unchanged.
 */
package com.tencent.ixladex.peccancy.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.LogUtil;

public class PeccancyOpenHelper extends SQLiteOpenHelper {

	private final String tag = PeccancyOpenHelper.class.getSimpleName();

	private static PeccancyOpenHelper instance;

	/**
	 * Double-checked creation locked on the PeccancyDBManager class object.
	 */
	public static PeccancyOpenHelper getDBOpenHelper() {
		if (instance == null)
			synchronized (PeccancyDBManager.class) {
				if (instance == null)
					instance = new PeccancyOpenHelper();
			}
		return instance;
	}
	
	public PeccancyOpenHelper() {
		super(MapApplication.getContext(), "peccancyinquiry.db",
				null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		LogUtil.i(tag, "onCreate 创建数据库");
		createTables(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
	}

	private void createTables(SQLiteDatabase sqliteDatabase) {
		PeccancyDBManager.createTables(sqliteDatabase);
	}
}
