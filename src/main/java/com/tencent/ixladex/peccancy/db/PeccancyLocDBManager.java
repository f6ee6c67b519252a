/*
 * Manages the peccancy_loc SQLite table of query locations: it defines the schema, seeds the table
 * from locData.json, and reads rows back as PeccancyLocInfo objects. A lazily created singleton
 * wraps the shared PeccancyLocOpenHelper. That helper's onCreate calls createTables, and its
 * version-2 upgrade calls updateAllPeccancyLoc with the database it is upgrading. Reads and single
 * inserts get their database from the helper, while insertDataFromJson chains findAllPeccancyLoc
 * and insertAllPeccancyLoc so that seeding happens only when the read returns nothing. Separate
 * file helpers delete an older database file and check for the current one before a copy.
 */
package com.tencent.ixladex.peccancy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PeccancyLocDBManager {
	
	  /**
	   * Single shared instance, set on the first getInstance call.
	   */
	  private static PeccancyLocDBManager instance;
	  public static final String TABLE_PECCANCY_LOC = "peccancy_loc";
	  /**
	   * Passed to PeccancyLocOpenHelper as the schema version; raising it makes the helper run
	   * upgradeToVersion once for each step above the stored version.
	   */
	  public static final int DATABASE_VERSION = 2;
	  public static final String DATABASE_NAME = "peccancy_loc_new.db";
	  public static final String OLD_DATABASE_NAME = "peccancy_loc.db";
	  
	  public static final String COLUMN_ID = "id";
	  public static final String COLUMN_NAME = "name";
	  public static final String COLUMN_PY  = "py";
	  public static final String COLUMN_FIRST_LETTER  = "firstLetter";
	  public static final String COLUMN_LICENCE_FIRST  = "licenceFirst";
	  public static final String COLUMN_VIN_LIMIT = "vinLimit";
	  public static final String COLUMN_ENGINE_LIMIT = "engineLimit";
	  public static final String COLUMN_VERSION = "version";
	  public static final String COLUMN_NEW_NAME = "newName";
	  public static final String COLUMN_SOURCE = "source";
	  
	  /**
	   * Joined directly with file names, so it must end with a slash; databasePath + databaseName
	   * gives .../databases/peccancy_loc_new.db.
	   */
	  private String databasePath = "/data/data/com.tencent.ixladex/databases/";
	  private String databaseName = DATABASE_NAME;
	  
	  private String tempDatabaseName = "peccancy_loc_new1.db";
	   
	  private PeccancyLocOpenHelper openHelper;

		  
	/**
	 * Removes the old database file first, then calls Utils.copyDatabase only when the current
	 * file is absent; any exception is swallowed, so the caller gets no failure signal.
	 */
	public void createDataBase(){

		try{
			checkOldDataBase();
			if(! databaseExists())
				Utils.copyDatabase(databasePath, databaseName, tempDatabaseName, null);
		}catch(Exception e){
		}
		
	}
	public void openDataBase(){
		
	}
	
	
	/**
	 * Returns true when the path named an existing regular file, whatever delete() then returns;
	 * directories and missing paths give false.
	 */
	public boolean deleteFile(String file){
		boolean result = false;
		File f1 = new File(file);
		if(f1.isFile() && f1.exists()){
			result = true;
			f1.delete();
		}	
		return result;
	}
	
	/**
	 * Creates the databases directory if needed (mkdir makes only the last level) before testing
	 * for databasePath + databaseName; any exception yields false.
	 */
	private boolean databaseExists(){
		boolean result = false;
		try{
			String checkDBFile = databasePath + databaseName;
			File f1 = new File(databasePath);
			if(!f1.exists())
				f1.mkdir();	
			File checkDB = new File(checkDBFile); 
			if(checkDB != null)
				result = checkDB.exists();
		}catch(Exception e){
		}
		return result;
	}
	
	/**
	 * Deletes databasePath + OLD_DATABASE_NAME when present; a missing file is a no-op and
	 * failures are ignored.
	 */
	public void checkOldDataBase(){
		try{
			String checkDirectory = databasePath + OLD_DATABASE_NAME;
			File checkFile = new File(checkDirectory); 
			if(checkFile != null && checkFile.exists()){
				checkFile.delete();
			}
		}catch(Exception e){
		}
	}
	
	
	/**
	 * Lazily creates the instance without locking; the constructor then pulls in the shared open
	 * helper.
	 */
	public static PeccancyLocDBManager getInstance(){
		if (instance == null)
			instance = new PeccancyLocDBManager();
		
		return instance;
	}
	
	/**
	 * Each manager takes the process-wide helper from getDBOpenHelper, so all instances share one
	 * SQLiteOpenHelper.
	 */
	public PeccancyLocDBManager(){
		if (openHelper == null)
			openHelper = PeccancyLocOpenHelper.getDBOpenHelper();
	}
	
	/**
	 * Static so that PeccancyLocOpenHelper.onCreate can build the table before any manager exists;
	 * it creates the full current schema, including newName and source.
	 */
	public static void createTables(SQLiteDatabase sqliteDatabase) {
		LogUtil.i("PeccancyLocDBManager", "createTables 创建数据表");
		sqliteDatabase.execSQL(getCreateTableSql());
	}

	/**
	 * vinLimit, engineLimit and version are INTEGER columns, yet readers use getString and
	 * insertAllPeccancyLoc binds strings; SQLite affinity converts between them, so a bound text 1
	 * is stored as integer 1 and getString returns "1".
	 */
	private static String getCreateTableSql(){
		LogUtil.i("PeccancyLocDBManager", "getTablePeccancyLocSQL 数据表 peccancy_loc");
		String databaseSql = "CREATE TABLE " + TABLE_PECCANCY_LOC + " ( " +
				COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
				COLUMN_NAME + " VARCHAR(50)," +
				COLUMN_PY + " VARCHAR(50)," +
				COLUMN_FIRST_LETTER + " VARCHAR(10)," +
				COLUMN_LICENCE_FIRST + " VARCHAR(10)," +
				COLUMN_VIN_LIMIT + " INTEGER," +
				COLUMN_ENGINE_LIMIT + " INTEGER," +
				COLUMN_VERSION + " INTEGER," +
				COLUMN_NEW_NAME + " VARCHAR(50)," +
				COLUMN_SOURCE + " VARCHAR(50)" +
				" )";
		return databaseSql;
	}
	
	
	/**
	 * Inserts one row including the caller's id, so a duplicate id makes insert return -1; success
	 * is judged by a positive row id.
	 */
	public boolean addPeccancyLoc(PeccancyLocInfo loc) {
		
		LogUtil.i("PeccancyLocDBManager", "addPeccancyLoc 添加一条车辆查询地到数据库");
		SQLiteDatabase db = openHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID, loc.getId());
		cv.put(COLUMN_NAME, loc.getName());
		cv.put(COLUMN_FIRST_LETTER, loc.getFirstLetter());
		cv.put(COLUMN_LICENCE_FIRST, loc.getLicenceFirst());
		cv.put(COLUMN_PY, loc.getPy());
		cv.put(COLUMN_VIN_LIMIT, loc.getVinLimit());
		cv.put(COLUMN_ENGINE_LIMIT, loc.getEngineLimit());
		cv.put(COLUMN_VERSION, loc.getVersion());
		cv.put(COLUMN_NEW_NAME, loc.getNewName());
		cv.put(COLUMN_SOURCE, loc.getSource());
		
		boolean result = db.insert(TABLE_PECCANCY_LOC, null, cv) > 0;
		if (result)
			LogUtil.i("PeccancyLocDBManager", "addPeccancyLoc 成功");
		else
			LogUtil.i("PeccancyLocDBManager", "addPeccancyLoc 失败");
		return result;
	}
	
	/**
	 * Returns only rows whose version is 1. SQLite converts the text argument "1" to an integer
	 * against the INTEGER column, so a row with version 2 is left out. An empty match gives an
	 * empty list, never null.
	 */
	public List<PeccancyLocInfo> findAllPeccancyLoc() {
		
		LogUtil.i("PeccancyLocDBManager", "findAllPeccancyLoc 查找所有的违章查询地");
		SQLiteDatabase db = openHelper.getReadableDatabase();
		List<PeccancyLocInfo> locs = new ArrayList<PeccancyLocInfo>();


		
		Cursor cursor = db.query(TABLE_PECCANCY_LOC, null, "version=?",new String[]{"1"}, null,
				null, null, null);
		
		// Columns are looked up by name on each row, so the mapping does not depend on the column
		// order in CREATE TABLE.
		while (cursor.moveToNext()) {
			PeccancyLocInfo loc = new PeccancyLocInfo();
			loc.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
			loc.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
			loc.setPy(cursor.getString(cursor.getColumnIndex(COLUMN_PY)));
			loc.setFirstLetter(cursor.getString(cursor
					.getColumnIndex(COLUMN_FIRST_LETTER)));
			loc.setLicenceFirst(cursor.getString(cursor
					.getColumnIndex(COLUMN_LICENCE_FIRST)));
			loc.setVinLimit(cursor.getString(cursor
					.getColumnIndex(COLUMN_VIN_LIMIT)));
			loc.setEngineLimit(cursor.getString(cursor
					.getColumnIndex(COLUMN_ENGINE_LIMIT)));
			loc.setVersion(cursor.getString(cursor
					.getColumnIndex(COLUMN_VERSION)));
			loc.setNewName(cursor.getString(cursor
					.getColumnIndex(COLUMN_NEW_NAME)));
			loc.setSource(cursor.getString(cursor
					.getColumnIndex(COLUMN_SOURCE)));
			locs.add(loc);
		}

		if (cursor != null)
			cursor.close();
		return locs;

	}
	

	/**
	 * Bulk-inserts the list in one transaction, reusing one compiled statement. id is left out so
	 * that AUTOINCREMENT assigns it. A null or empty list returns at once, and null entries are
	 * skipped.
	 */
	public void insertAllPeccancyLoc(List<PeccancyLocInfo> locs) {
		if(locs == null || locs.size() == 0){
			return;
		}
		SQLiteDatabase db = openHelper.getWritableDatabase();
		try {
			String sql = "insert into peccancy_loc(name,py,firstLetter,licenceFirst,vinLimit,engineLimit,version,newName,source) values(?,?,?,?,?,?,?,?,?)";		
			SQLiteStatement statement = db.compileStatement(sql);	
			db.beginTransaction();
			for (PeccancyLocInfo info : locs) {
				if(info == null) continue;	
				// Positions 1 to 9 follow the column order in the INSERT text; each bindString
				// replaces the previous row's value at that position before executeInsert.
				statement.bindString(1,  Utils.formatStr(info.getName()));
				statement.bindString(2, Utils.formatStr(info.getPy()));
				statement.bindString(3, Utils.formatStr(info.getFirstLetter()));
				statement.bindString(4, Utils.formatStr(info.getLicenceFirst()));
				statement.bindString(5, Utils.formatStr(info.getVinLimit()));
				statement.bindString(6, Utils.formatStr(info.getEngineLimit()));
				statement.bindString(7, Utils.formatStr(info.getVersion()));
				statement.bindString(8, Utils.formatStr(info.getNewName()));
				statement.bindString(9, Utils.formatStr(info.getSource()));	
				statement.executeInsert();	
			}
			// Reached only if every insert succeeded; an exception jumps past it, so
			// endTransaction rolls back and the table gets none of the rows.
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			Log.e("devtag",Log.getStackTraceString(e));
		}finally{
			if(db != null){
				try {
					db.endTransaction();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Takes the database from the caller so it can run inside onUpgrade on the database being
	 * upgraded. For each entry it sets version, newName and source on rows whose name matches
	 * exactly. A name with no row updates 0 rows, and the loop goes on.
	 */
	public void updateAllPeccancyLoc(SQLiteDatabase db,List<PeccancyLocInfo> locs) {
		if(locs == null || locs.size() == 0){
			return;
		}
		try {
			db.beginTransaction();
			
			for (PeccancyLocInfo info : locs) {
				if(info == null) continue;	
				Log.e("devtag_peccancy", info.getNewName());
				ContentValues cv = new ContentValues();   
		        cv.put(COLUMN_VERSION, info.getVersion());   
		        cv.put(COLUMN_NEW_NAME, info.getNewName());   
		        cv.put(COLUMN_SOURCE, info.getSource());   
		        int result = db.update(TABLE_PECCANCY_LOC, cv, "name=?", new String[]{info.getName()});   
		        Log.e("devtag_peccancy", "result=" + result);
				
			}
			// Any exception skips this, so endTransaction discards every update made by this call.
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			Log.e("devtag_peccancy",Log.getStackTraceString(e));
			Log.e("devtag_peccancy",e.getMessage());
		}finally{
			if(db != null){
				try {
					db.endTransaction();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Seeds the table from locData.json only when findAllPeccancyLoc returns no rows, that is,
	 * when no row has version 1; read or parse failures are printed and dropped.
	 */
	public void insertDataFromJson() { 
		try {
			List<PeccancyLocInfo> allPeccancyLoc = findAllPeccancyLoc();
			if(allPeccancyLoc == null || allPeccancyLoc.size() == 0){
				Gson gson = new Gson();
				String locTxt = Utils.getDataFromLoacl(MapApplication.getContext(), "locData.json");
				// PeccancyLocListType supplies the List<PeccancyLocInfo> type that Gson needs to
				// build typed elements.
				List<PeccancyLocInfo> locs = gson.fromJson(locTxt, new PeccancyLocListType(this).getType());
				insertAllPeccancyLoc(locs);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Exact, case-sensitive match on name; returns every matching row, mapped as in
	 * findAllPeccancyLoc, or an empty list.
	 */
	public List<PeccancyLocInfo> findPeccancyLocByName(String name) {
		
		LogUtil.i("PeccancyLocDBManager", "findPeccancyLocByName 查找数据库表TABLE_PECCANCY_LOC 某一个城市所对应的记录");
		SQLiteDatabase db = openHelper.getReadableDatabase();
		List<PeccancyLocInfo> locs = new ArrayList<PeccancyLocInfo>();
		new ContentValues();
		
		Cursor cursor = db.query(TABLE_PECCANCY_LOC, null, "name=?", new String[]{name}, null, null, null);
		while (cursor.moveToNext()) {
			PeccancyLocInfo loc = new PeccancyLocInfo();
			loc.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
			loc.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
			loc.setPy(cursor.getString(cursor.getColumnIndex(COLUMN_PY)));
			loc.setFirstLetter(cursor.getString(cursor
					.getColumnIndex(COLUMN_FIRST_LETTER)));
			loc.setLicenceFirst(cursor.getString(cursor
					.getColumnIndex(COLUMN_LICENCE_FIRST)));
			loc.setVinLimit(cursor.getString(cursor
					.getColumnIndex(COLUMN_VIN_LIMIT)));
			loc.setEngineLimit(cursor.getString(cursor
					.getColumnIndex(COLUMN_ENGINE_LIMIT)));
			loc.setVersion(cursor.getString(cursor
					.getColumnIndex(COLUMN_VERSION)));
			loc.setNewName(cursor.getString(cursor
					.getColumnIndex(COLUMN_NEW_NAME)));
			loc.setSource(cursor.getString(cursor
					.getColumnIndex(COLUMN_SOURCE)));
			locs.add(loc);
		}
		if (cursor != null)
			cursor.close();
		return locs;
	}
	
}
