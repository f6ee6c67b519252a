/*
 * Reads and fills the lawstation_loc SQLite table of law-enforcement station locations. It works
 * through the process-wide LawStationLocOpenHelper. The helper calls createTables when the
 * database file is first created. insertDataFromJson seeds the table from a bundled JSON file only
 * when it is empty, using a single batch insert. The city queries sort rows by squared distance to
 * a given point. createDataBase and databaseExists work directly on the database file path,
 * separately from the helper.
 */
package com.tencent.ixladex.peccancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.sns.util.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 执法站位置数据的数据库访问类
 */
public class LawStationLocDBManager {	
	/**
	 * Always the shared helper, so every manager instance opens the same database.
	 */
	private LawStationLocOpenHelper openHelper=null;
	
	/**
	 * The constructor is public, but callers normally use getInstance. Extra instances still share
	 * the one helper.
	 */
	public LawStationLocDBManager() {
		if(openHelper==null){
			openHelper=LawStationLocOpenHelper.getDBOpenHelper();
		}
	}
	
	private static LawStationLocDBManager instance=null;
	
	
	
	/**
	 * Lazily created, with no locking around the check.
	 */
	public static LawStationLocDBManager getInstance(){
		if(instance==null){
			instance=new LawStationLocDBManager();
		}
		return instance;
	}
	
	/**
	 * 创建表
	 */
	public static void createTables(SQLiteDatabase db){
		// Runs inside the helper's onCreate, so the table exists before any query.
		db.execSQL(buildCreateTableSql());
	}

	
	/**
	 * Eleven columns with no primary key or unique constraint, so inserting the same rows twice
	 * stores duplicates. x and y are the only numeric columns.
	 */
	private static String buildCreateTableSql() {
		StringBuilder sb=new StringBuilder();
		sb.append("CREATE TABLE lawstation_loc");
        sb.append(" ( ");
        sb.append("id").append(" VARCHAR(50)").append(",");
        sb.append("province").append(" VARCHAR(50)").append(",");
        sb.append("city").append(" VARCHAR(50)").append(",");
        sb.append("district").append(" VARCHAR(50)").append(",");
        sb.append("adminnumber").append(" VARCHAR(30)").append(",");
        sb.append("name").append(" VARCHAR(100)").append(",");
        sb.append("address").append(" VARCHAR(100)").append(",");
        sb.append("phonenumber").append(" VARCHAR(30)").append(",");
        sb.append("x").append(" DOUBLE").append(",");
        sb.append("y").append(" DOUBLE").append(",");
        sb.append("time").append(" VARCHAR(50)");
        sb.append(" )");

        return sb.toString();
	}

	/**
	 * Reads every row and maps columns by name. An empty table gives an empty list, never null.
	 */
	public List<LawStationLocInfo> findAllLawStationLoc(){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		ArrayList<LawStationLocInfo> lawStationLocs = new ArrayList<LawStationLocInfo>();
		Cursor cursor = db.query("lawstation_loc", null, null, null, null, null, null);
		LawStationLocInfo lawStationLoc;
		while (cursor.moveToNext()) {
			lawStationLoc = new LawStationLocInfo();
			lawStationLoc.setId(cursor.getString(cursor.getColumnIndex("id")));
			lawStationLoc.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			lawStationLoc.setCity(cursor.getString(cursor.getColumnIndex("city")));
			lawStationLoc.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
			lawStationLoc.setAdminnumber(cursor.getString(cursor.getColumnIndex("adminnumber")));
			lawStationLoc.setName(cursor.getString(cursor.getColumnIndex("name")));
			lawStationLoc.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			lawStationLoc.setPhonenumber(cursor.getString(cursor.getColumnIndex("phonenumber")));
			lawStationLoc.setX(cursor.getDouble(cursor.getColumnIndex("x")));
			lawStationLoc.setY(cursor.getDouble(cursor.getColumnIndex("y")));
			lawStationLoc.setTime(cursor.getString(cursor.getColumnIndex("time")));
			lawStationLocs.add(lawStationLoc);
		}
		if(cursor!=null){
			cursor.close();
		}
		return lawStationLocs;
	}
	
	/**
	 * 批量插入
	 * @param lawStationLocs
	 */
	public void insertAllLawStationLoc(List<LawStationLocInfo> lawStationLocs){
		// Null or empty input returns before the writable database is opened.
		if(lawStationLocs==null||lawStationLocs.size()==0){
			return;
		}
		SQLiteDatabase db=openHelper.getWritableDatabase();
		try{
			// One compiled statement is reused for every row. Each pass rebinds all eleven
			// parameters, replacing the previous row's values.
			SQLiteStatement statement=db.compileStatement(
					"insert into lawstation_loc(id,province,city,district,adminnumber,name,address,phonenumber,x,y,time)" +
					" values(?,?,?,?,?,?,?,?,?,?,?)");
			// All rows are committed together. If any insert throws, setTransactionSuccessful is
			// skipped, and endTransaction rolls back every row inserted so far.
			db.beginTransaction();
			for(LawStationLocInfo lawStationloc:lawStationLocs){
				if(lawStationloc==null){
					// Null entries are skipped without stopping the batch.
					continue;
				}
				statement.bindString(1, Utils.formatStr(lawStationloc.getId()));
				statement.bindString(2, Utils.formatStr(lawStationloc.getProvince()));
				statement.bindString(3, Utils.formatStr(lawStationloc.getCity()));
				statement.bindString(4, Utils.formatStr(lawStationloc.getDistrict()));
				statement.bindString(5, Utils.formatStr(lawStationloc.getAdminnumber()));
				statement.bindString(6, Utils.formatStr(lawStationloc.getName()));
				statement.bindString(7, Utils.formatStr(lawStationloc.getAddress()));
				statement.bindString(8, Utils.formatStr(lawStationloc.getPhonenumber()));
				// x and y are bound as text. The DOUBLE column's numeric affinity stores them as
				// numbers, which the distance ordering relies on.
				statement.bindString(9, Utils.formatStr(String.valueOf(lawStationloc.getX())));
				statement.bindString(10, Utils.formatStr(String.valueOf(lawStationloc.getY())));
				statement.bindString(11, Utils.formatStr(lawStationloc.getTime()));
				statement.executeInsert();
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			
		}finally{
			try{
				if(db!=null){
					// This runs in finally, so the transaction is closed whether the loop finished
					// or threw.
					db.endTransaction();
				}
			}catch(Exception e){
				
			}
			
		}
	}	
	
	/**
	 * 表为空时，插入数据文件的数据
	 */
	public void insertDataFromJson(){
		try{
			// Seeding only an empty table keeps repeated calls from adding duplicate rows.
			List<LawStationLocInfo> lawStationLocs = findAllLawStationLoc();
			if(lawStationLocs==null||lawStationLocs.size()==0){
				String data=Utils.getDataFromLoacl(MapApplication.getContext(), "lawStationData.json");
				Gson gson=new Gson();
			    // The type token gives Gson the element type, so it builds LawStationLocInfo
			    // objects rather than generic maps.
			    Type type = new LawStationLocListType(this).getType();
			    List<LawStationLocInfo> records = gson.fromJson(data, type);
			    insertAllLawStationLoc(records);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	
	public List<LawStationLocInfo> findLawStationLocByCity(String city,double x,double y){
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// Squared Euclidean distance, so nearest comes first. Example: for x=2, y=3 the clause is
		// "(x-2.0)*(x-2.0)+(y-3.0)*(y-3.0)". A row at (3,3) scores 1 and a row at (2,5) scores 4,
		// so (3,3) sorts first.
		String orderBy="(x-"+x+")*(x-"+x+")+(y-"+y+")*(y-"+y+")";
		ArrayList<LawStationLocInfo> lawStationLocs = new ArrayList<LawStationLocInfo>();
		// The city must match exactly. It is passed as a bound argument, while the point goes into
		// the ordering text.
		Cursor cursor = db.query("lawstation_loc", null, "city=?", new String[] { city }, null, null, orderBy);
		LawStationLocInfo lawStationLoc;
		while (cursor.moveToNext()) {
			lawStationLoc = new LawStationLocInfo();
			lawStationLoc.setId(cursor.getString(cursor.getColumnIndex("id")));
			lawStationLoc.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			lawStationLoc.setCity(cursor.getString(cursor.getColumnIndex("city")));
			lawStationLoc.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
			lawStationLoc.setAdminnumber(cursor.getString(cursor.getColumnIndex("adminnumber")));
			lawStationLoc.setName(cursor.getString(cursor.getColumnIndex("name")));
			lawStationLoc.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			lawStationLoc.setPhonenumber(cursor.getString(cursor.getColumnIndex("phonenumber")));
			lawStationLoc.setX(cursor.getDouble(cursor.getColumnIndex("x")));
			lawStationLoc.setY(cursor.getDouble(cursor.getColumnIndex("y")));
			lawStationLoc.setTime(cursor.getString(cursor.getColumnIndex("time")));
			lawStationLocs.add(lawStationLoc);
		}
		cursor.close();
		return lawStationLocs;

	}
	
	/**
	 * 查询最近的，只返回一个
	 * @param city
	 * @param x
	 * @param y
	 * @return
	 */
	public LawStationLocInfo findOneLawStationLocByCity(String city,double x,double y){
		// Stays null when no row has this city.
		LawStationLocInfo lawStationLoc=null;
		SQLiteDatabase db=openHelper.getReadableDatabase();
		// Same distance ordering as findLawStationLocByCity. The first row is the nearest.
		String orderBy="(x-"+x+")*(x-"+x+")+(y-"+y+")*(y-"+y+")";
		Cursor cursor = db.query("lawstation_loc", null, "city=?", new String[] { city }, null, null, orderBy);
		if(cursor.moveToFirst()){
			lawStationLoc = new LawStationLocInfo();
			lawStationLoc.setId(cursor.getString(cursor.getColumnIndex("id")));
			lawStationLoc.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			lawStationLoc.setCity(cursor.getString(cursor.getColumnIndex("city")));
			lawStationLoc.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
			lawStationLoc.setAdminnumber(cursor.getString(cursor.getColumnIndex("adminnumber")));
			lawStationLoc.setName(cursor.getString(cursor.getColumnIndex("name")));
			lawStationLoc.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			lawStationLoc.setPhonenumber(cursor.getString(cursor.getColumnIndex("phonenumber")));
			lawStationLoc.setX(cursor.getDouble(cursor.getColumnIndex("x")));
			lawStationLoc.setY(cursor.getDouble(cursor.getColumnIndex("y")));
			lawStationLoc.setTime(cursor.getString(cursor.getColumnIndex("time")));
		}
		cursor.close();
		return lawStationLoc;

	}
	
	
	/**
	 * Calls Utils.copyDatabase only when the database file is absent. Any exception is ignored,
	 * leaving the file as it was.
	 */
	public void createDataBase(){
		try{
		
			  boolean dbExist = databaseExists();  
		        if(!dbExist){
		        	 Utils.copyDatabase(dbDirectory,dbFileName,backupDbFileName,null);
		        }  
	       }catch(Exception e){
	    	   
	       }
            
	}
	
	   /**
	    * Fixed path of the app's private database directory. databaseExists builds the file path
	    * from it.
	    */
	   private String dbDirectory = "/data/data/com.tencent.ixladex/databases/";  
	    /** 
	     * 数据库名 
	     */  
	   private String dbFileName = DATABASE_NAME;
	   /**
	    * Passed to copyDatabase alongside the target file name.
	    */
	   private String backupDbFileName = "lawstation_loc1.db";
	   /**
	    * Version handed to the open helper. Its onUpgrade does nothing.
	    */
	   public static final int DATABASE_VERSION=1;
	   public static final String DATABASE_NAME="lawstation_loc.db";
	    
	    
		/**
		 * Returns false when the file is missing or any exception occurs. As a side effect it
		 * creates the directory, one level only, if absent.
		 */
		private boolean databaseExists() {  
	        boolean res = false;  
	        String databaseFilename = dbDirectory+dbFileName;  
	        try{  
	            File file = new File(dbDirectory);  
	            if(!file.exists())  
	                file.mkdir();  
	              
	            File database=new File(databaseFilename);  
	            res = database.exists();  
	        } catch (Exception e){  
	        }  
	        return res;  
	    } 
		
	 	public void openDataBase() {
			
		}
	 		
}
