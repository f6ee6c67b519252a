/*
 * SQLiteOpenHelper for the car-info database: onCreate builds the brand, serial, model and
 * brand-number tables with their indexes, and insertCarData seeds any empty table from a bundled
 * JSON file through OBDCarInfoProviderHelper. Separately, createDataBase and openDataBase work on
 * a file at a fixed path, with a copy step when that file is absent, and keep their own connection
 * in database, which close shuts along with the helper's own. Upgrades step through each version
 * number, but no step changes the schema yet. Exceptions in the file and open steps are caught and
 * dropped, so callers get no error from them.
 */
package com.tencent.obd.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.data.Brand;
import com.tencent.obd.core.data.BrandNum;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.Serial;

import java.io.File;
import java.util.List;

public class OBDCarInfoSQLiteHelper extends SQLiteOpenHelper {
	
	public OBDCarInfoSQLiteHelper(Context context) {
		
		// The platform calls onCreate the first time a database is requested from this helper, and
		// onUpgrade only after DATABASE_VERSION is raised.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Kept only so deleteDatabase can reach Context.deleteDatabase.
		this.context = context;
		
		
	}

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "obd_car_info_db.db";
    
    /**
     * Used only by deleteDatabase, which removes the file with this name rather than the current
     * one.
     */
    public static final String OLD_DATABASE_NAME = "obd_car_info_database.db";
    
    public static final String CAR_BRAND_TABLE = "car_brand_table";

    public static final String CAR_SERIAL_TABLE = "car_serial_table";
    
    public static final String CAR_MODEL_TABLE = "car_model_table";
    
    public static final String BRAND_NUM_TABLE = "brand_num_table";

    
    private Context context;

    
    /**
     * Set only by openDataBase; it is a separate connection from the one SQLiteOpenHelper manages.
     */
    private SQLiteDatabase database;
    
    /**
     * Joined with databaseFileName to form the full file path checked by databaseExists and opened
     * by openDataBase; the file name equals DATABASE_NAME.
     */
    private String databasePath = "/data/data/com.tencent.ixladex/databases/";
    
    private String databaseFileName = "obd_car_info_db.db";
    
    private String copyDatabase1Name = "carInfoCopyDB1.db";
    
    private String copyDatabase2Name = "carInfoCopyDB2.db";

    
    /**
     * Runs the copy only when databaseExists reports no file; when the file is already there
     * nothing happens.
     */
    public void createDataBase() {
    	
    	try {
    		
    		if(!databaseExists()){
    			
    			Utils.copyDatabase(databasePath, databaseFileName, copyDatabase1Name, copyDatabase2Name);
    		}
    		
    	} catch (Exception e) {
    		
    	}
    }
    
    /**
     * Each table is checked and filled on its own, in the order brand, serial, model, brand
     * number, so a partly filled database is only topped up where a count is zero or less. For
     * example, with 50 brand rows and 0 serial rows, only serialData.json is read. The context
     * comes from MapApplication, not from the stored field.
     */
    public void insertCarData(){

    	OBDCarInfoProviderHelper helper = new OBDCarInfoProviderHelper();
    	int count = helper.getAllManuCount(MapApplication.getContext());
    	if (count <= 0) {
    		Log.d("obd_dev", "11111111111111");
        	String carBrandJsonStr = Utils.getDataFromLoacl(MapApplication.getContext(), "brandData.json");
        	Gson gson = new Gson();
        	// The anonymous TypeToken subclass keeps the generic List<Brand> type at runtime, so
        	// Gson builds Brand objects instead of generic maps.
        	List<Brand> brands = gson.fromJson(carBrandJsonStr, new TypeToken<List<Brand>>() {}.getType());
        	helper.insertAllBrand(MapApplication.getContext(), brands);
    	}
    	
    	count = helper.getAllSerialCount(MapApplication.getContext());
    	if (count <= 0) {
        	String carSerialJsonStr = Utils.getDataFromLoacl(MapApplication.getContext(), "serialData.json");
        	Gson gson = new Gson();
        	List<Serial> serials = gson.fromJson(carSerialJsonStr, new TypeToken<List<Serial>>() {}.getType());
        	helper.insertAllSerial(MapApplication.getContext(), serials);
    	}
    	
    	count = helper.getAllModelCount(MapApplication.getContext());
    	if (count <= 0) {
        	String carModelJsonStr = Utils.getDataFromLoacl(MapApplication.getContext(), "modelList.json");
        	Gson gson = new Gson();
        	List<Model> model = gson.fromJson(carModelJsonStr, new TypeToken<List<Model>>() {}.getType());
        	helper.insertAllModel(MapApplication.getContext(), model);
    	}
    	
    	if (helper.getNumCount(MapApplication.getContext()) <= 0) {
        	String brandNumJsonStr = Utils.getDataFromLoacl(MapApplication.getContext(), "OBDMNumList.json");
        	Gson gson = new Gson();
        	List<BrandNum> brandNum = gson.fromJson(brandNumJsonStr, new TypeToken<List<BrandNum>>() {}.getType());
        	helper.insertAllBrandNum(MapApplication.getContext(), brandNum);
    	}
    }
    
    /**
     * Creates the directory first when it is missing; mkdir creates only the last level. Any
     * exception leaves the result false, which makes createDataBase try the copy.
     */
    private boolean databaseExists() {
    	
        boolean exists = false;
        
        try {
        	
        	String myPath = databasePath+databaseFileName;
        	
        	File file = new File(databasePath);
        	
        	if (!file.exists()) {
        		
        		file.mkdir();
            	
            }
        	
        	File dbFile = new File(myPath);
        	
        	exists = dbFile.exists();
			
		} catch (Exception e) {
		}
        
        return exists;
    }
    
    public void openDataBase(){
    	
    	try {
    		
    		String myPath = databasePath + databaseFileName;
    		
    		// Opens read-write with no cursor factory; if opening throws, database keeps its
    		// earlier value, which is null before the first open.
    		database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    		
		} catch (Exception e) {
		}
    }
    
    
    /**
     * Closes the directly opened connection first, then the helper's own through super.close().
     */
    @Override
    public synchronized void close() {
    	
    	try {
			
    		if(database != null) 
    			database.close();
    		super.close();
			
		} catch (Exception e) {
		}
    }
    
    
	/**
	 * The CREATE TABLE statements have no IF NOT EXISTS, so this relies on being called on an
	 * empty database, which is how SQLiteOpenHelper calls it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// new database
        createCarBrandTable(db);
        createCarSerialTable(db);
        createCarModelTable(db);
        createBrandNumTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Do nothing if no change in the schema version number
        if (oldVersion >= newVersion) return;
        
        upgradeVersions(db, oldVersion, newVersion);
		
	}
	
	private void upgradeVersions(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Applies each intermediate step in order; from 1 to 3 it calls upgradeToVersion(2) and
        // then upgradeToVersion(3).
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            upgradeToVersion(db, version);
        }
    }
	
	// no schema changes between versions yet
	private void upgradeToVersion(SQLiteDatabase db, int newVersion) {
    }
	
	private void createCarBrandTable(SQLiteDatabase db) {
		
		Log.d("obd_dev", "createManufacturerTable------11");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(CAR_BRAND_TABLE);
        builder.append(" (");
        // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid, so rows inserted without _id
        // get one assigned.
        builder.append("_id INTEGER PRIMARY KEY,");
        builder.append("car_brand_id INTEGER,");
        builder.append("car_brand_name TEXT,");
        builder.append("car_brand_logo_name TEXT,");
        builder.append("car_brand_first_latter TEXT");
        builder.append(");");

        db.execSQL(builder.toString());
        
        // Indexes the brand id that car_serial_table refers to through car_serial_brand_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS brand_id_index ON "+CAR_BRAND_TABLE+"(car_brand_id)");
        
        Log.d("obd_dev", "createManufacturerTable------22");
	}
	
	private void createCarSerialTable(SQLiteDatabase db) {
		
		Log.d("obd_dev", "createSerialTable------11");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(CAR_SERIAL_TABLE);
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY,");
        builder.append("car_serial_id INTEGER,");
        builder.append("car_serial_brand_id INTEGER,");
        builder.append("car_serial_name TEXT,");
        builder.append("car_serial_manufacturer_id INTEGER,");
        builder.append("car_serial_manufacturer_name TEXT,");
        builder.append("car_serial_pure_name TEXT,");
        builder.append("car_serial_model_yeasr TEXT,");
        builder.append("car_serial_alternate_names TEXT,");
        builder.append("car_serial_tire_type INTEGER,");
        builder.append("car_serial_tire_pressure INTEGER,");
        builder.append("car_serial_tire_float_ratio INTEGER");
        builder.append(");");
        
        db.execSQL(builder.toString());
        
        // The id index serves lookups of one serial, and the brand-id index serves listing a
        // brand's serials.
        db.execSQL("CREATE INDEX  IF NOT EXISTS serial_id_index ON "+CAR_SERIAL_TABLE+"(car_serial_id)");
        
        db.execSQL("CREATE INDEX  IF NOT EXISTS serial_brand_id_index ON "+CAR_SERIAL_TABLE+"(car_serial_brand_id)");
		
        Log.d("obd_dev", "createSerialTable------22");
	}
	
	private void createCarModelTable(SQLiteDatabase db) {
		
		Log.d("obd_dev", "createModelTable------11");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(CAR_MODEL_TABLE);
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY,");
        builder.append("car_model_id INTEGER,");
        builder.append("car_model_serial_id INTEGER,");
        builder.append("car_model_name TEXT,");
        builder.append("car_model_fed TEXT,");
        builder.append("car_model_fmy TEXT,");
        builder.append("car_model_ffl TEXT,");
        builder.append("car_model_ftt TEXT,");
        builder.append("car_model_location INTEGER,");
        builder.append("car_model_fy TEXT");
        builder.append(");");
        
        db.execSQL(builder.toString());
        
        // The model id, parent serial id and car_model_fmy column each get their own index.
        db.execSQL("CREATE INDEX  IF NOT EXISTS model_id_index ON "+CAR_MODEL_TABLE+"(car_model_id)");
        
        db.execSQL("CREATE INDEX  IF NOT EXISTS model_serial_id_index ON "+CAR_MODEL_TABLE+"(car_model_serial_id)");
        
        db.execSQL("CREATE INDEX  IF NOT EXISTS model_year_index ON "+CAR_MODEL_TABLE+"(car_model_fmy)");
		
        Log.d("obd_dev", "createModelTable------22");
	}
	
	private void createBrandNumTable(SQLiteDatabase db) {
		
		Log.d("obd_dev", "createBrandNumTable------11");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(BRAND_NUM_TABLE);
        builder.append(" (");
        builder.append("_id INTEGER PRIMARY KEY,");
        builder.append("brand_name TEXT,");
        builder.append("brand_num INTEGER,");
        builder.append("model_name TEXT,");
        builder.append("model_num INTEGER");
        builder.append(");");
        
        db.execSQL(builder.toString());
        
        // Brand-number rows are looked up by name rather than by id, so both name columns are
        // indexed.
        db.execSQL("CREATE INDEX  IF NOT EXISTS num_brand_name_index ON "+BRAND_NUM_TABLE+"(brand_name)");
		
        db.execSQL("CREATE INDEX  IF NOT EXISTS num_model_name_index ON "+BRAND_NUM_TABLE+"(model_name)");
				
		Log.d("obd_dev", "createManufacturerNumTable------22");
	}
	
	/**
	 * Returns false when context is null or the call throws; otherwise it returns whatever
	 * Context.deleteDatabase reports for OLD_DATABASE_NAME.
	 */
	public boolean deleteDatabase(){
		
		boolean deleteSuccess = false;
		
		try {
			
			if(context != null){
				deleteSuccess = context.deleteDatabase(OLD_DATABASE_NAME);
			}
			
		} catch (Exception e) {
		}
		
		return deleteSuccess;
	}

}
