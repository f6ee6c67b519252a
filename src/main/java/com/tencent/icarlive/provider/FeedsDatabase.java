/*
 * Owns the SQLite schema behind FeedsContentProvider: a new file gets all three tables at the
 * current layout in onCreate, while an existing file at a lower version is brought forward one
 * version at a time inside a single transaction. Table names in Table double as URI path segments,
 * and CONTENT_TYPE_PREFIX is the base of the MIME types getType returns.
 */
package com.tencent.icarlive.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.util.IxlaDexLog;

public class FeedsDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this triggers onUpgrade on existing files; a matching case in upgradeToVersion and
	 * the same columns in the CREATE statements are both needed, since new files skip upgrades.
	 */
	private static final int DATABASE_VERSION = 2;
	
	public FeedsDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the version 2 layout directly, big_web_icon_url and read_count included, so
		// onUpgrade never runs for a new file.
		createFeedsTable(db);
		createUpdateFailedFeedsTable(db);
		createFavoriteLocationTable(db);
	}

	private void createFavoriteLocationTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Table.FAVORITE_LOCATION + " ("
				+ FavoriteLocationColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ FeedsContract.FavoriteLocation.NAME + " TEXT NOT NULL,"
				+ FeedsContract.FavoriteLocation.ADDRESS + " TEXT NOT NULL"
				+ ");");
	}

	private void createUpdateFailedFeedsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Table.UPDATE_FAILED_FEEDS + " ("
		+ UpdateFailedFeedsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
		+ FeedsContract.UpdateFailedFeeds.FEED_ID + " INTEGER NOT NULL,"
		+ FeedsContract.UpdateFailedFeeds.UID + " TEXT NOT NULL,"
		+ FeedsContract.UpdateFailedFeeds.LIKE_TYPE + " INTEGER NOT NULL"
		+ ");");
	}

	/**
	 * Columns without NOT NULL (city_name, the two icon URLs, web_url, read_count) accept null;
	 * every other non-key column must be supplied or insertOrThrow throws.
	 */
	private void createFeedsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + Table.FEEDS + " ("
				+ FeedsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ FeedsContract.Feeds.FEED_ID + " INTEGER NOT NULL,"
				+ FeedsContract.Feeds.UID + " TEXT NOT NULL,"
				+ FeedsContract.Feeds.CITY_NAME + " TEXT ,"
				+ FeedsContract.Feeds.TITLE + " TEXT NOT NULL,"
				+ FeedsContract.Feeds.DESC + " TEXT NOT NULL,"
				+ FeedsContract.Feeds.AVATAR_URL + " TEXT NOT NULL,"
				+ FeedsContract.Feeds.ROLE_NAME + " TEXT NOT NULL,"
				+ FeedsContract.Feeds.WEB_ICON_URL + " TEXT,"
				+ FeedsContract.Feeds.BIG_WEB_ICON_URL + " TEXT,"
				+ FeedsContract.Feeds.WEB_URL + " TEXT,"
				+ FeedsContract.Feeds.EDIT_TIME + " INTEGER NOT NULL,"
				+ FeedsContract.Feeds.READ_COUNT + " INTEGER,"
				+ FeedsContract.Feeds.TIME + " INTEGER NOT NULL,"
				+ FeedsContract.Feeds.TYPE + " INTEGER NOT NULL,"
				+ FeedsContract.Feeds.LIKE_TYPE + " INTEGER NOT NULL,"
		        + FeedsContract.Feeds.LIKE_COUNT + " INTEGER NOT NULL,"
		        + FeedsContract.Feeds.UNLIKE_COUNT + " INTEGER NOT NULL"
				+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Equal versions do nothing.
		boolean isUpgradeRequired = oldVersion < newVersion;
		if (isUpgradeRequired) {
			upgradeRange(db, oldVersion, newVersion);
		}
	}

	private void upgradeRange(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.beginTransaction();
		try {
			// Applies each step in order, e.g. going from 1 to 2 runs only v = 2.
			for (int v = oldVersion + 1; v <= newVersion; v++) {
				upgradeToVersion(db, v);
			}
			db.setTransactionSuccessful();
		} catch (Throwable e) {
			IxlaDexLog.e("FeedListDatabase", e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			db.endTransaction();
		}
	}
	private void upgradeToVersion(SQLiteDatabase db, int v) {
		// Versions without a case pass through without changes.
		switch (v) {
		case 2:
			upgradeToVerTwo(db);
			break;
		}
	}
	
	private void upgradeToVerTwo(SQLiteDatabase db) {
		// Added columns are nullable, so rows from version 1 hold null in both.
		db.execSQL("ALTER TABLE " + Table.FEEDS + " ADD COLUMN " 
					   + FeedsContract.Feeds.BIG_WEB_ICON_URL + " TEXT");
		db.execSQL("ALTER TABLE " + Table.FEEDS + " ADD COLUMN " 
				   + FeedsContract.Feeds.READ_COUNT + " INTEGER");
		IxlaDexLog.d("FeedListDatabase", "upgradeToVerTwo::done");
	}
	
	private static final String DATABASE_NAME = "feeds.db";
	
	public static final String CONTENT_TYPE_APP_BASE = "vnd.tencent.icarlive.";
	/**
	 * Directory MIME prefix; getType appends a table name to it.
	 */
	public static final String CONTENT_TYPE_PREFIX = "vnd.android.cursor.dir/"
	        + CONTENT_TYPE_APP_BASE;
	
	public static final class Table {
		public static final String FEEDS = "feeds";
		public static final String UPDATE_FAILED_FEEDS = "update_failed_feeds";
		public static final String FAVORITE_LOCATION = "favorite_location";
	}
}
