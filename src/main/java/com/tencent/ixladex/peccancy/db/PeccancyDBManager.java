/*
 * Keeps car query records and their peccancy links in a local SQLite database with two tables:
 * carhitstroy holds plate, city, VIN, engine number, last query time, peccancy count and an unread
 * flag per car, and penccancyrecord ties a peccancy_id to a car_id with its own unread flag.
 * getInstance builds one manager on first use and reuses it, and its openHelper supplies the
 * database handle for every instance method. createTables is static and builds both tables on a
 * handle the caller passes in. Each add, update, delete or find runs one statement keyed by car_id
 * or peccancy_id, stores booleans as 1 or 0 and reads them back, and returns a boolean result or
 * mapped objects. The tables share no constraint, so removing a car leaves its peccancy rows until
 * they are deleted separately.
 */
package com.tencent.ixladex.peccancy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.ixladex.peccancy.data.CarQueryInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class PeccancyDBManager {
    /**
     * Tag passed to every LogUtil call below so this class's log lines can be filtered together.
     */
    private static final String TAG = "PeccancyDBManager";
    /**
     * Database file name and schema version; neither is read inside this class, which gets its
     * handles only through PeccancyOpenHelper.
     */
    public static final String DATABASE_NAME = "peccancyinquiry.db";
    public static final int DATABASE_VERSION = 1;
    /**
     * Shared manager created on the first getInstance call and returned by every later one.
     */
    private static PeccancyDBManager instance = null;
    /**
     * Source of every readable and writable database handle used by the instance methods.
     */
    private PeccancyOpenHelper openHelper = null;

    /**
     * A new object's openHelper is always null at this point, so the check always passes and each
     * construction fetches the helper from PeccancyOpenHelper.getDBOpenHelper().
     */
    public PeccancyDBManager() {
        if(openHelper == null){
            openHelper = PeccancyOpenHelper.getDBOpenHelper();
        }
    }

    /**
     * Builds the manager on the first call and returns the same object afterwards; the constructor
     * stays public, so code calling new directly gets a separate manager.
     */
    public static PeccancyDBManager getInstance() {
        if(instance == null){
            instance = new PeccancyDBManager();
        }
        return instance;
    }

    /**
     * 创建数据表
     */
    public static void createTables(SQLiteDatabase db) {
        // Static and independent of openHelper, so it works on whatever handle the caller passes,
        // even before any manager exists. Plain CREATE TABLE without IF NOT EXISTS makes SQLite
        // throw if a table is already there, so this fits a database being created for the first
        // time.
        LogUtil.i(TAG, "createTables 创建数据表");
        // carhitstroy is created first; if its statement throws, penccancyrecord is never created.
        db.execSQL(getTableCarStroySQL());
        db.execSQL(getTablePenccancyRecordSQL());
    }

    /**
     * Assembles the carhitstroy definition piece by piece; sections_id is the autoincrement key
     * while car_id is an ordinary INTEGER column, so several rows may share one car_id.
     */
    private static String getTableCarStroySQL() {
        LogUtil.i(TAG, "getTableCarSQL 数据表 carhitstroy");
        StringBuffer penccarc_Car_Record = new StringBuffer();
        penccarc_Car_Record.append("CREATE TABLE").append(" ").append("carhitstroy").append(" ").append("(")
                .append(" ").append("sections_id").append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("car_id").append(" ").append("INTEGER,")
                .append("plate_area").append(" ").append("VARCHAR(30),")
                .append("plate_number").append(" ").append("VARCHA(30),")
                .append("query_city").append(" ").append("VARCHAR(50),")
                .append("vin").append(" ").append("VARCHAR(50),")
                .append("engine_number").append(" ").append("VARCHAR(50),")
                .append("query_time").append(" ").append("INTEGER,")
                .append("peccant_times").append(" ").append("INTEGER,")
                .append("unread").append(" ").append("INTEGER,")
                .append("user_id").append(" ").append("INTEGER").append(" ").append(")");
        return penccarc_Car_Record.toString();
    }

    /**
     * Same pattern for penccancyrecord: an autoincrement sections_id plus car_id, peccancy_id,
     * unread and user_id, with no link to carhitstroy enforced.
     */
    private static String getTablePenccancyRecordSQL() {
        LogUtil.i(TAG, "getTableCarSQL 数据表 penccancyrecord");
        StringBuffer penccancy_Car_Record = new StringBuffer();
        penccancy_Car_Record.append("CREATE TABLE").append(" ").append("penccancyrecord").append(" ").append("(").append(" ")
                .append("sections_id").append(" ").append("INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("car_id").append(" ").append("INTEGER,")
                .append("peccancy_id").append(" ").append("INTEGER,")
                .append("unread").append(" ").append("INTEGER,")
                .append("user_id").append(" ").append("INTEGER").append(" ").append(")");
        return penccancy_Car_Record.toString();
    }

    /**
     * 添加一条车辆信息到数据库
     */
    public boolean addCar(CarQueryInfo car) {
        // Copies every carhitstroy column except sections_id, which SQLite assigns; the car object
        // is used as given, so a null car throws before anything is written.
        LogUtil.i(TAG, "addCar 添加一条车辆信息到数据库");
        boolean flag = false;
        // Each write method asks the helper for a writable handle per call rather than keeping one
        // in a field.
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("car_id",car.getCarId());
        values.put("plate_area",car.getPlateArea());
        values.put("plate_number",car.getPlateNumber());
        values.put("query_city",car.getQueryCity());
        values.put("vin",car.getVIN());
        values.put("engine_number",car.getEngineNumber());
        values.put("user_id",car.getUserId());
        values.put("query_time",car.getLastQueryTime());
        values.put("peccant_times",car.getPeccantTimes());
        // The boolean unread flag is stored as 1 or 0. Android's insert returns the new row id or
        // -1 on failure, and an autoincrement key starts at 1, so any stored row gives a positive
        // id and a true result.
        values.put("unread",booleanToInt(car.isHasUnread()));
        // 判断是否添加成功
        if(mDatabase.insert("carhitstroy",null,values) > 0L){
            LogUtil.i(TAG, "addCar 成功");
            flag = true;
        }else{
            LogUtil.i(TAG, "addCar 失败");
            flag = false;
        }
        return flag;
    }

    /**
     * Maps true to 1 and false to 0 for the INTEGER unread columns.
     */
    private int booleanToInt(boolean value){
       return value ? 1 : 0;
    }

    /**
     * Reads any positive value as true, so 0 and negatives both come back false; values written by
     * booleanToInt round-trip unchanged.
     */
    private boolean intToBoolean(int value){
        return value > 0 ? true : false;
    }

    /**
     * 根据车辆ID删除一条车辆信息记录
     */
    public boolean deteleCar(int id) {
        // Removes every carhitstroy row whose car_id matches and returns true if at least one
        // went. The id becomes text for the selection argument, e.g. 7 becomes "7", and the
        // INTEGER affinity of car_id makes SQLite compare it as the number 7. Rows in
        // penccancyrecord for that car stay.
        LogUtil.i(TAG, "deteleCar 从数据库中删除一条车辆信息");
        boolean flag = false;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("car_id",id);
        // 判断是否删除成功
        if(mDatabase.delete("carhitstroy","car_id=?",new String[] {id + ""}) > 0){
            LogUtil.i(TAG, "deteleCar 成功");
            flag = true;
        }else{
            LogUtil.i(TAG, "deteleCar 失败");
            flag = false;
        }
        return flag;
    }

    /**
     * Rewrites the descriptive and status columns of every row matching carId, leaving car_id and
     * user_id as stored, so the car's own getCarId and getUserId are not used. Returns false when
     * no row has that car_id, and inserts nothing in that case.
     */
    public boolean updateCar(int carId,  CarQueryInfo car) {
        LogUtil.i(TAG, "updateCar 修改一条车辆信息");
        boolean flag = false;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("plate_area",car.getPlateArea());
        values.put("plate_number",car.getPlateNumber());
        values.put("query_city",car.getQueryCity());
        values.put("vin",car.getVIN());
        values.put("engine_number",car.getEngineNumber());
        values.put("query_time",car.getLastQueryTime());
        values.put("peccant_times",car.getPeccantTimes());
        values.put("unread",booleanToInt(car.isHasUnread()));
        // 判断是否修改成功
        if(mDatabase.update("carhitstroy",values,"car_id=?",new String[]{carId + ""}) > 0){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    /**
     * Changes only the unread column of the matching rows; other columns keep their stored values.
     */
    public boolean updateCarUnread(int carId,  boolean isUnRead) {
        LogUtil.i(TAG, "updateCarUnread 修改一条车辆信息");
        boolean flag = false;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("unread",booleanToInt(isUnRead));
        // 判断是否修改成功
        if(mDatabase.update("carhitstroy",values,"car_id=?",new String[]{carId + ""}) > 0){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    /**
     * Writes only peccant_times, query_time and unread for the matching rows, while plate, city,
     * VIN and engine number stay as stored; query_time is taken as an int, matching the int read
     * back by the find methods.
     */
    public boolean updateCar(int carId,  boolean isUnRead, int peccantTimes, int lastQueryTime) {
        LogUtil.i(TAG, "updateCarUnread 修改一条车辆信息");
        boolean flag = false;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("peccant_times",peccantTimes);
        values.put("query_time",lastQueryTime);
        values.put("unread",booleanToInt(isUnRead));
        // 判断是否修改成功
        if(mDatabase.update("carhitstroy",values,"car_id=?",new String[]{carId + ""}) > 0){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    /**
     * Returns every carhitstroy row as a CarQueryInfo in whatever order SQLite yields, since no
     * ORDER BY is given; an empty table gives an empty list, never null. sections_id is not read
     * back.
     */
    public List<CarQueryInfo> findAllCars() {
        LogUtil.i(TAG, "findAllCars 查找所有的车辆信息");
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        List<CarQueryInfo> records = new ArrayList<CarQueryInfo>();
        Cursor cursor = mDatabase.query("carhitstroy", null,null,null,null,null,null);
        // Column positions are looked up by name on each pass, so the mapping does not depend on
        // column order in the table definition.
        while(cursor.moveToNext()){
            CarQueryInfo car = new CarQueryInfo();
            car.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
            car.setPlateArea(cursor.getString(cursor.getColumnIndex("plate_area")));
            car.setPlateNumber(cursor.getString(cursor.getColumnIndex("plate_number")));
            car.setQueryCity(cursor.getString(cursor.getColumnIndex("query_city")));
            car.setVIN(cursor.getString(cursor.getColumnIndex("vin")));
            car.setEngineNumber(cursor.getString(cursor.getColumnIndex("engine_number")));
            car.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            car.setLastQueryTime(cursor.getInt(cursor.getColumnIndex("query_time")));
            car.setPeccantTimes(cursor.getInt(cursor.getColumnIndex("peccant_times")));
            car.setHasUnread(intToBoolean(cursor.getInt(cursor.getColumnIndex("unread"))));
            records.add(car);
        }
        // 关闭游标对象
        if(cursor != null){
            cursor.close();
        }
        return records;
    }

    /**
     * Returns the first row matching carId, or null when none match; further rows with the same
     * car_id are ignored.
     */
    public CarQueryInfo findCarByCarId(int carId) {
        LogUtil.i(TAG, "findCarByCarId 查找某个车辆");
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        CarQueryInfo car = null;
        Cursor cursor = mDatabase.query("carhitstroy", null, "car_id=?",new String[]{carId + ""},null,null,null);
        // moveToNext on a fresh cursor moves to the first row and returns false on an empty
        // result, which leaves car null.
        if(cursor.moveToNext()){
            car = new CarQueryInfo();
            car.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
            car.setPlateArea(cursor.getString(cursor.getColumnIndex("plate_area")));
            car.setPlateNumber(cursor.getString(cursor.getColumnIndex("plate_number")));
            car.setQueryCity(cursor.getString(cursor.getColumnIndex("query_city")));
            car.setVIN(cursor.getString(cursor.getColumnIndex("vin")));
            car.setEngineNumber(cursor.getString(cursor.getColumnIndex("engine_number")));
            car.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            car.setLastQueryTime(cursor.getInt(cursor.getColumnIndex("query_time")));
            car.setPeccantTimes(cursor.getInt(cursor.getColumnIndex("peccant_times")));
            car.setHasUnread(intToBoolean(cursor.getInt(cursor.getColumnIndex("unread"))));
        }
        // 关闭游标对象
        if(cursor != null){
            cursor.close();
        }
        return car;
    }

    /**
     * Clears carhitstroy only; penccancyrecord keeps its rows, so deleteAllPeccancyRecord must
     * also be called to empty both tables.
     */
    public boolean deleteAllCars() {
        LogUtil.i(TAG, "deleteAllCars 删除所有的车辆信息");
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        boolean flag = (mDatabase.delete("carhitstroy",null,null) > 0) ? true : false;
        return flag;
    }

    /**
     * Inserts one row tying a peccancy_id to a car_id and user. Nothing checks that the car exists
     * in carhitstroy or that the peccancy_id is new, so repeated calls add duplicate rows.
     */
    public boolean addPeccancyRecord(PeccancyInfo peccancy) {
        LogUtil.i(TAG, "addPeccancyRecord 添加违章记录到数据库的表TABLE_PENCCANCY_NAME");
        boolean flag = false;
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("car_id",peccancy.getCarId());
        values.put("peccancy_id",peccancy.getPeccancyId());
        values.put("user_id",peccancy.getUserId());
        // Success is judged as in addCar: a positive new row id means stored, -1 means the insert
        // failed.
        values.put("unread",booleanToInt(peccancy.isUnread()));
        // 判断是否成功
        if(mDatabase.insert("penccancyrecord",null,values) > 0){
            LogUtil.i(TAG, "addPeccancyRecord 成功");
            flag = true;
        }else{
            LogUtil.i(TAG, "addPeccancyRecord 失败");
            flag = false;
        }
        return flag;
    }

    /**
     * Empties penccancyrecord while leaving carhitstroy untouched.
     */
    public boolean deleteAllPeccancyRecord() {
        LogUtil.i(TAG, "deleteAllPeccancyRecord 从数据库表TABLE_PENCCANCY_NAME 删除所有数据");
        boolean flag;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        flag = (mDatabase.delete("penccancyrecord",null,null) > 0) ? true : false;
        return flag;
    }

    /**
     * Removes all peccancy rows of one car, the counterpart of deteleCar for the second table;
     * returns false when that car had none.
     */
    public boolean deletePeccancyRecordByCarId(int carId) {
        LogUtil.i(TAG, "deletePeccancyRecordByCarId 从数据库表TABLE_PENCCANCY_NAME 删除某一个车辆的违章记录");
        boolean flag;
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        flag = (mDatabase.delete("penccancyrecord","car_id=?",new String[]{carId + ""}) > 0) ? true : false;
        return flag;
    }

    /**
     * Matches on peccancy_id rather than car_id, so every row sharing that peccancy id, even under
     * different cars, gets the new unread value.
     */
    public boolean updatePeccancyUnread(int PeccancyId, boolean flag) {
        LogUtil.i(TAG, "updatePeccancyUnread 修改数据库表TABLE_PENCCANCY_NAME 中某一条违章记录的未读标志");
        SQLiteDatabase mDatabase = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("unread",booleanToInt(flag));
        boolean success = (mDatabase.update("penccancyrecord",values,"peccancy_id=?", new String[] {PeccancyId + ""}) > 0) ? true : false;
        return success;
    }

    /**
     * Maps each penccancyrecord row to a PeccancyInfo with car id, user id, peccancy id and unread
     * flag; an empty table gives an empty list.
     */
    public List<PeccancyInfo> findAllPeccancyRecord() {
        LogUtil.i(TAG, "findAllPeccancyRecords 查找数据库表TABLE_PENCCANCY_NAME 中全部违章记录");
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        List<PeccancyInfo> peccancys = new ArrayList<PeccancyInfo>();
        Cursor cursor = mDatabase.query("penccancyrecord", null, null, null, null, null, null);
        while(cursor.moveToNext()){
            PeccancyInfo penccancy = new PeccancyInfo();
            penccancy.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
            penccancy.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            penccancy.setPeccancyId(cursor.getInt(cursor.getColumnIndex("peccancy_id")));
            penccancy.setUnread(intToBoolean(cursor.getInt(cursor.getColumnIndex("unread"))));
            peccancys.add(penccancy);
        }
        // 关闭游标对象
        if(cursor != null){
            cursor.close();
        }
        return peccancys;
    }

    /**
     * Same mapping as findAllPeccancyRecord limited to one car_id; a car with no records yields an
     * empty list rather than null.
     */
    public List<PeccancyInfo> findPeccancyRecordByCarId(int carId) {
        LogUtil.i(TAG, "findPeccancyRecordsByCarId 查找数据库表TABLE_PENCCANCY_NAME 中某个车辆的违章记录");
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        List<PeccancyInfo> peccancys = new ArrayList<PeccancyInfo>();
        Cursor cursor = mDatabase.query("penccancyrecord",null,"car_id=?", new String[] {carId + ""},null,null,null);
        while(cursor.moveToNext()){
            PeccancyInfo penccancy = new PeccancyInfo();
            penccancy.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
            penccancy.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            penccancy.setPeccancyId(cursor.getInt(cursor.getColumnIndex("peccancy_id")));
            penccancy.setUnread(intToBoolean(cursor.getInt(cursor.getColumnIndex("unread"))));
            peccancys.add(penccancy);
        }
        // 关闭游标对象
        if(cursor != null){
            cursor.close();
        }
        return peccancys;
    }

    /**
     * Unlike findCarByCarId, returns every matching row but fills only car id, plate area, plate
     * number, city, VIN and engine number; user id, query time, peccant count and unread are not
     * set from the row, so callers needing them should use findCarByCarId or findAllCars.
     */
    public List<CarQueryInfo> findCarRecordByCarId(int carId) {
        LogUtil.i(TAG, "findCarRecordByCarId 查找数据库表TABLE_CAR_NAME 中某个车辆的记录");
        SQLiteDatabase mDatabase = openHelper.getReadableDatabase();
        List<CarQueryInfo> cars = new ArrayList<CarQueryInfo>();
        Cursor cursor = mDatabase.query("carhitstroy",null, "car_id=?",new String[]{carId + ""},null,null,null);
        while(cursor.moveToNext()){
            CarQueryInfo car = new CarQueryInfo();
            car.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
            car.setPlateArea(cursor.getString(cursor.getColumnIndex("plate_area")));
            car.setPlateNumber(cursor.getString(cursor.getColumnIndex("plate_number")));
            car.setQueryCity(cursor.getString(cursor.getColumnIndex("query_city")));
            car.setVIN(cursor.getString(cursor.getColumnIndex("vin")));
            car.setEngineNumber(cursor.getString(cursor.getColumnIndex("engine_number")));
            // Each matching row adds one entry, so duplicate car_id rows appear as separate list
            // items.
            cars.add(car);
        }
        // 关闭游标对象
        if(cursor != null){
            cursor.close();
        }
        return cars;
    }


}
