/*
 * Persists resume-download progress, one row per file key, in the table that
 * ContinueDownloadDbOpenHelper defines. saveContinueDownloadStateToDb checks whether a key exists
 * and then updates or inserts; other methods remove one key, clear all rows, or load every row
 * back as ContinueDownloadState objects. Exceptions from the insert, update, query and delete
 * calls are logged and absorbed, and failure shows only in return values. If creating the helper
 * failed, dbHelper is null and every method returns its failure value.
 */
package com.tencent.ixladex.net.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * 支持断点续传的下载数据库
 */
public class ContinueDownloadDatabase {
	private ContinueDownloadDbOpenHelper dbHelper;
	
	public ContinueDownloadDatabase(){
		dbHelper = ContinueDownloadDbOpenHelper.createContinueDownloadDbOpenHelper();
	}
	
	/**
	 * 插入一条新记录
	 */
	private long insertState(ContinueDownloadState info){
		if (null == dbHelper || null == info) {
			return -1;
		}
		SQLiteDatabase write = dbHelper.getWritableDatabase();
		if (null == write) {
			return -1;
		}
		long result = -1;
		try {
			ContentValues values = new ContentValues();
			values.put(ContinueDownloadDbOpenHelper.KEY, info.key);
			values.put(ContinueDownloadDbOpenHelper.TOTAL_LEN, info.totalLen);
			values.put(ContinueDownloadDbOpenHelper.VERSION, info.version);
			values.put(ContinueDownloadDbOpenHelper.RECEIVED_LEN, info.receivedLen);
			result = write.insert(ContinueDownloadDbOpenHelper.TABLE_NAME, null, values);
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase", Log.getStackTraceString(e));
		}
		return result;
	}
	
	/**
	 * 向数据库中更新或插入一条新记录
	 */
	public boolean saveContinueDownloadStateToDb(ContinueDownloadState info) {
		// A separate existence query by key picks the path: a stored key is updated in place, and
		// a new key is inserted. A null state returns false, and an insert succeeds on any id
		// other than -1.
		boolean result = false;
		if (info != null) {
			if (existsState(info.key)) {
				result = updateState(info);
			} else {
				long id = insertState(info);
				if (id != -1) {
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * 更新一条记录
	 */
	private boolean updateState(ContinueDownloadState info) {
		if (dbHelper == null || info == null) {
			return false;
		}
		SQLiteDatabase write = dbHelper.getWritableDatabase();
		if (null == write) {
			return false;
		}
		int result = 0;
		try {
			String whereClause = ContinueDownloadDbOpenHelper.KEY + " = ?";
			String[] whereArgs = { info.key };
			ContentValues values = new ContentValues();
			values.put(ContinueDownloadDbOpenHelper.TOTAL_LEN, info.totalLen);
			values.put(ContinueDownloadDbOpenHelper.VERSION, info.version);
			values.put(ContinueDownloadDbOpenHelper.RECEIVED_LEN, info.receivedLen);
			result = write.update(ContinueDownloadDbOpenHelper.TABLE_NAME,
					values, whereClause, whereArgs);
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase",Log.getStackTraceString(e));
		}
		return (result > 0);
	}
	
	/**
	 * 查询是否存在该下载
	 */
	private boolean existsState(String aKey) {
		if (null == dbHelper || null == aKey) {
			return false;
		}
		SQLiteDatabase write = dbHelper.getWritableDatabase();
		if (null == write) {
			return false;
		}
		Cursor cursor = null;
		try {
			String selection = ContinueDownloadDbOpenHelper.KEY + " = ?";
			String[] selectionArgs = {	aKey };
			cursor = write.query(ContinueDownloadDbOpenHelper.TABLE_NAME,
					ContinueDownloadDbOpenHelper.COLUMNS, selection, selectionArgs, null,
					null, null, null);
			if (null == cursor) {
				return false;
			}
			return (cursor.getCount() > 0);
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 根据key删除一条下载记录
	 */
	public int removeContinueDownloadStateFromDb(String aKey) {
		int number = 0;
		if (dbHelper == null || aKey == null) {
			return number;
		}
		SQLiteDatabase write = dbHelper.getWritableDatabase();
		if (null == write) {
			return number;
		}
		try {
			String whereClause = ContinueDownloadDbOpenHelper.KEY + " = ?";
			String[] whereArgs = { aKey };
			number = write.delete(ContinueDownloadDbOpenHelper.TABLE_NAME, whereClause,
					whereArgs);
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase", Log.getStackTraceString(e));
		}
		return number;
	}
	
	/**
	 * 删除所有下载记录
	 */
	public int deleteAllContinueDownloadStateFromDb() {
		int number = 0;
		if (dbHelper == null) {
			return number;
		}
		SQLiteDatabase write = dbHelper.getWritableDatabase();
		if (null == write) {
			return number;
		}
		try {
			number = write.delete(ContinueDownloadDbOpenHelper.TABLE_NAME, null,
					null);
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase", Log.getStackTraceString(e));
		}
		return number;
	}
	
	/**
	 * 获取所有下载记录
	 */
	public ArrayList<ContinueDownloadState> getAllContinueDownloadStatesFromDb() {
		if (dbHelper == null) {
			return null;
		}
		SQLiteDatabase read = dbHelper.getReadableDatabase();
		if (null == read) {
			return null;
		}
		ArrayList<ContinueDownloadState> result = new ArrayList<ContinueDownloadState>();
		Cursor cursor = null;
		try {
			cursor = read.query(ContinueDownloadDbOpenHelper.TABLE_NAME,
					ContinueDownloadDbOpenHelper.COLUMNS, null, null, null, null, null, null);
			if (cursor == null) {
				return null;
			}
			int indexKey = cursor.getColumnIndex(ContinueDownloadDbOpenHelper.KEY);
			int indexTotalLen = cursor.getColumnIndex(ContinueDownloadDbOpenHelper.TOTAL_LEN);
			int indexVersion = cursor.getColumnIndex(ContinueDownloadDbOpenHelper.VERSION);
			int indexReceivedLen = cursor.getColumnIndex(ContinueDownloadDbOpenHelper.RECEIVED_LEN);
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			cursor.moveToFirst();
			for (; !cursor.isAfterLast(); cursor.moveToNext()) {
				ContinueDownloadState state = null;
				String key = cursor.getString(indexKey);
				long totalLen = cursor.getLong(indexTotalLen);
				long receivedLen = cursor.getLong(indexReceivedLen);
				String version = cursor.getString(indexVersion);
				state = new ContinueDownloadState(key, totalLen, version, receivedLen);
				result.add(state);
			}
		} catch (Exception e) {
			Log.e("ContinueDownloadDatabase", Log.getStackTraceString(e));
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 一条下载状态记录
	 */
	public static class ContinueDownloadState {
		/**
		 * 文件标识
		 */
		public String  key;
		
		/**
		 * 文件总长度
		 */
		public long totalLen;
		
		/**
		 * 文件的版本号
		 */
		public String version;
		
		/** 文件的已下载长度 */
		public long receivedLen;

		
		public ContinueDownloadState(String key, long totalLen,
				String version, long receivedLen) {
			this.key = key;
			this.totalLen = totalLen;
			this.version = version;
			this.receivedLen = receivedLen;
		}
		
		@Override
		public String toString() {
			return "ContinueDownloadState [key=" + key + ", totalLen=" + totalLen
					+ ", version=" + version + ", receivedLen=" + receivedLen + "]";
		}
	}
	
}
