/*
 * Opens peccancy_loc_new.db at PeccancyLocDBManager.DATABASE_VERSION and keeps its schema current.
 * A fresh database gets the full table from PeccancyLocDBManager.createTables. An older one is
 * migrated step by step, as upgradeVersions calls upgradeToVersion once for each version above the
 * stored one. The step to version 2 adds the newName and source columns, then fills them from
 * locData.json through the manager's updateAllPeccancyLoc, handing over the database being
 * upgraded.
 */
package com.tencent.ixladex.peccancy.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.LogUtil;

import java.util.List;

public class PeccancyLocOpenHelper extends SQLiteOpenHelper {

	private final String tag = PeccancyLocOpenHelper.class.getSimpleName();

	private static PeccancyLocOpenHelper instance;

	/**
	 * Double-checked lazy creation guarded by the PeccancyLocDBManager class monitor; the
	 * manager's constructor gets its helper here.
	 */
	public static PeccancyLocOpenHelper getDBOpenHelper() {
		if (instance == null)
			synchronized (PeccancyLocDBManager.class) {
				if (instance == null)
					instance = new PeccancyLocOpenHelper();
			}
		return instance;
	}
	
	public PeccancyLocOpenHelper() {
		super(MapApplication.getContext(), PeccancyLocDBManager.DATABASE_NAME,
				null, PeccancyLocDBManager.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		LogUtil.i(tag, "onCreate 创建数据库");
		createTables(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		if (oldVersion < newVersion)
			upgradeVersions(sqLiteDatabase, oldVersion, newVersion);
	}

	/**
	 * Example: stored 1 and new 2 runs upgradeToVersion(2) once; stored 1 and new 3 would run
	 * steps 2 and 3 in that order.
	 */
	private void upgradeVersions(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		int turnVersion = oldVersion + 1;
		while (turnVersion <= newVersion) {
			upgradeToVersion(sqLiteDatabase, turnVersion);
			turnVersion += 1;
		}
	}

	private void upgradeToVersion(final SQLiteDatabase sqLiteDatabase,
			final int toVersion) {
		switch (toVersion) {
		// The columns are added before updateDataFromJson because its updates write newName and
		// source.
		case 2: 
			sqLiteDatabase.execSQL("ALTER TABLE " + 
					PeccancyLocDBManager.TABLE_PECCANCY_LOC
					+ " ADD COLUMN " + PeccancyLocDBManager.COLUMN_NEW_NAME + " VARCHAR(50);");
			
			sqLiteDatabase.execSQL("ALTER TABLE " + 
					PeccancyLocDBManager.TABLE_PECCANCY_LOC
					+ " ADD COLUMN " + PeccancyLocDBManager.COLUMN_SOURCE + " VARCHAR(50);");
			
			updateDataFromJson(sqLiteDatabase);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parse or update failures are printed and swallowed, so the upgrade still completes and the
	 * new columns stay null.
	 */
	public void updateDataFromJson(SQLiteDatabase sqLiteDatabase) { 
		try {
			Gson gson = new Gson();
			String locTxt = Utils.getDataFromLoacl(MapApplication.getContext(), "locData.json");
			List<PeccancyLocInfo> locs = gson.fromJson(locTxt, new PeccancyLocHelperListType(this).getType());
			PeccancyLocDBManager.getInstance().updateAllPeccancyLoc(sqLiteDatabase,locs);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void createTables(SQLiteDatabase sqliteDatabase) {
		PeccancyLocDBManager.createTables(sqliteDatabase);
	}

}
