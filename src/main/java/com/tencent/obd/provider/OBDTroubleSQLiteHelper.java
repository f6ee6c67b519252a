/*
 * SQLiteOpenHelper for the trouble-code database: it creates the single table in onCreate and also
 * handles file-level setup and one-time seeding. createDataBase deletes the file under the old
 * name and, only when the new file is missing, hands the directory and the two backup names to
 * Utils.copyDatabase. insertTroubleData fills the table from troubleCode.json, read by
 * Utils.getDataFromLoacl, when OBDTroubleProviderHelper.getCount reports no rows. openDataBase
 * keeps a second handle in mDatabase, opened by path, and close releases it together with the
 * helper's own handle. Most public methods swallow their exceptions without logging.
 */
package com.tencent.obd.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.data.Trouble;

import java.io.File;
import java.util.List;

public class OBDTroubleSQLiteHelper extends SQLiteOpenHelper {

    /**
     * 故障码Table
     */
    public static final String TROUBLES_TABLE = "toubles_table";

    /**
     * The database that the provider uses as its underlying data store
     */
    public static final String DATABASE_NAME = "obd_touble_new_database.db"; 

    /**
     * The database version
     */
    public static final int DATABASE_VERSION = 1; 

    /**
     * 旧的数据库文件名
     */
    public static final String OLD_DATABASE_NAME = "obd_touble_database.db";
 
    
    /**
     * Paths are built by plain concatenation with this directory, so it must keep its trailing
     * slash.
     */
    private String databasePath = "/data/data/com.tencent.ixladex/databases/";
    
    private String backupName1 = "obd_touble_new_database1.db";
    
    private String backupName2 = "obd_touble_new_database2.db";
    
    /**
     * The database reference
     */
    private SQLiteDatabase mDatabase;
    
    /**
     * Constructor for OBDTroubleSQLiteHelper
     * @param context
     */
    public OBDTroubleSQLiteHelper(Context context) {
        // No CursorFactory is passed; at version 1, onUpgrade does not run until DATABASE_VERSION
        // is raised.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 创建Trouble SqlLite数据库
     * 
     */
    public void createDataBase(){
    	try{
    		Log.d("panzz", "createDataBase--trouble");
    		// The old file is deleted first; the copy runs only when the new file is absent, so
    		// this method does not replace an existing database.
    		checkOldDataBase();
	    	if(!hasNewDatabase()){
	    		Utils.copyDatabase(databasePath, DATABASE_NAME, backupName1, backupName2);
	    	}
    	}catch(Exception e){
    	    
    	}
    }
    
    /**
     * 插入故障列表json数据
     */
    public void insertTroubleData(){
    	try{
    		OBDTroubleProviderHelper troubleCodeProviderHelper = new OBDTroubleProviderHelper();
    		// getCount returns -1 when its query fails, which triggers seeding just as an empty
    		// table does.
    		int count = troubleCodeProviderHelper.getCount(MapApplication.getContext());
        	if(count <= 0){
    			Log.d("panzz", "insertTroubleData");
    			String json = Utils.getDataFromLoacl(MapApplication.getContext(), "troubleCode.json");
        		Gson gson = new Gson();
                // TroubleListType supplies the generic List<Trouble> type Gson needs; a null json
                // yields null, which insertAllTroubleCode returns on.
                List<Trouble> ts = gson.fromJson(json, new TroubleListType(this).getType());
                
                //添加全部故障码信息
                troubleCodeProviderHelper.insertAllTroubleCode(MapApplication.getContext(), ts);
        	}
    	}catch(Exception e){
    	    
    	}

    }
    
    /**
     * 删除旧的数据库文件
     */
    public void checkOldDataBase(){
    	try{
	    	String dbPath = databasePath + OLD_DATABASE_NAME;
	    	File file = new File(dbPath);
			if(file != null){
				if(file.exists()){
					file.delete();
				}
			}
    	}catch(Exception e){
    	    
    	}

    }
    
    /**
     * 判断数据库是否存在
     * @return 是否存在“true”,否则不存在“false”
     */
    private boolean hasNewDatabase(){
    	boolean isExist = false;
    	try{
			String dbPath = databasePath + DATABASE_NAME;
			// Creates the directory, not the file, when it is missing, so this check has that side
			// effect before it tests for the database file.
			File file = new File(this.databasePath);
			if(!file.exists()){
				file.mkdirs();
			}
			file = new File(dbPath);
			isExist = file.exists();
    	}catch(Exception e){
    	    
    	}
    	// The result is also false when an exception occurred, which makes createDataBase attempt
    	// the copy.
    	return isExist;
    }
    
    /**
     * 打开数据库
     */
    public void openDataBase(){
    	try{
	    	String dbPath = this.databasePath + DATABASE_NAME;
    	    // Opens a separate connection by path, independent of the one getWritableDatabase
    	    // returns; on failure, mDatabase keeps its previous value.
    	    mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
    	    	       SQLiteDatabase.OPEN_READWRITE);
    	}catch(Exception e){
    	    
    	}
    }
	
    /**
     * 关闭数据库
     */
    @Override
    synchronized public void close() {
    	try{
    		
	        // mDatabase is closed first, then super.close releases the handle opened through
	        // getWritableDatabase; both share one try, so an exception from the first skips the
	        // second.
	        if(mDatabase != null){
	        	mDatabase.close();
	        }
	        super.close();
    	}catch(Exception e){
    	    
    	}

    }
	
	
    /**
     * Creates the trouble code table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// Runs when getWritableDatabase finds a file with no schema version, such as a freshly
    	// created one.
    	createTroubleTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            upgradeVersions(db, oldVersion, newVersion);
        }
    }
    
    private void upgradeVersions(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps one version at a time: going from 1 to 3 calls upgradeVersion(2) and then
        // upgradeVersion(3).
        int curVersion = oldVersion + 1;
        while (curVersion <= newVersion) {
            upgradeVersion(db, curVersion);
            curVersion++;
        }
    }
    
    private void upgradeVersion(SQLiteDatabase db, int curVersion) {
        // There are no cases yet, so every step is a no-op; a schema change needs a case for its
        // version and a higher DATABASE_VERSION.
        switch (curVersion) {

        default:
            break;
        }
    }
    
    /**
     * 创建TROUBLES_TABLE
     * @param db
     */
    private void createTroubleTable(SQLiteDatabase db) {
    	try {
    		Log.d("panzz", "createTroubleTable------11");
            // Column names must match the insert list in insertAllTroubleCode; UNIQUE with NOCASE
            // makes names that differ only in case collide, and _id as INTEGER PRIMARY KEY aliases
            // the rowid.
            db.execSQL("CREATE TABLE " + TROUBLES_TABLE +" ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "trouble_code_name TEXT COLLATE NOCASE UNIQUE,"
                    + "trouble_code_desc TEXT,"
                    + "trouble_code_reason1 TEXT,"
                    + "trouble_code_reason2 TEXT,"
                    + "trouble_code_reason3 TEXT,"
                    + "trouble_code_num INTEGER,"
                    + "trouble_code_create1 TEXT,"
                    + "trouble_code_create2 TEXT,"
                    + "trouble_code_create3 TEXT,"
                    + "trouble_code_proposal1 TEXT,"
                    + "trouble_code_proposal2 TEXT,"
                    + "trouble_code_proposal3 TEXT,"
                    + "trouble_code_proposal4 TEXT,"
                    + "trouble_code_category INTEGER,"
                    + "trouble_code_pn INTEGER,"
                    + "trouble_code_level TEXT,"
                    + "trouble_code_system_code INTEGER,"
                    + "trouble_code_sec_level INTEGER,"
                    + "trouble_code_reserved1 TEXT,"
                    + "trouble_code_reserved2 TEXT,"
                    + "trouble_code_reserved3 TEXT,"
                    + "trouble_code_reserved4 TEXT,"
                    + "trouble_code_sub_system INTEGER"
                    +");");
            Log.d("panzz", "createTroubleTable------22");
        } catch (Exception e) {
           // A failure here is only logged, so onCreate still returns normally and the version is
           // recorded without the table.
           Log.d("panzz", Log.getStackTraceString(e));
        }
    }
}
