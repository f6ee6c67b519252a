/*
 * Serves vehicle diagnostic data through one content authority, routing each URI through a static
 * UriMatcher either to three SQLite tables (history, sensor, trouble) or to four in-memory caches
 * (instant readings, VOC, TPMS, fusion) kept in instance fields. On table routes, insert, update
 * and delete go through the SQLiteOpenHelper that onCreate stores. On cache routes they merge into
 * or replace the cached object and notify observers. query reads the tables, runs aggregate SQL
 * over the history table, or builds one-row MatrixCursors from the caches. onCreate must run
 * first, because delete, insert, query, update and applyBatch all use the helper it assigns.
 */
package com.tencent.obd.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.FusionDataCache;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.VOC;

import java.util.ArrayList;

public class OBDContentProvider extends ContentProvider {
    private final static String TAG = OBDContentProvider.class.getSimpleName();

    /**
     * Assigned only in onCreate, and null before that. Because it is static, a second provider
     * instance would replace the helper for all instances.
     */
    public static OBDSQLiteHelper obdSQLiteHelper;
    /**
     * Built during class initialisation. The match-code constants below are compile-time
     * constants, so they are inlined and already valid here even though they are declared after
     * this field.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Codes returned by uriMatcher.match. Every switch in this class dispatches on them, so each
     * must stay unique and be registered in buildUriMatcher. A URI that matches no pattern yields
     * NO_MATCH (-1), which falls to the default branches.
     */
    private static final int HISTORY = 1;
    private static final int HISTORY_SENSOR_DATA = 2;
    private static final int HISTORY_TROUBLE_CODE = 3;
    private static final int INSTANT_DATA = 4;
    private static final int MAX_MIN_HISTORY_START_TIME = 5;
    private static final int MAX_MIN_HISTORY_INDEX = 6;
    private static final int SUM_HISTORY_OIL = 7;
    private static final int SUM_HISTORY_MILEAGE = 8;
    private static final int VOC_DATA = 9;
    private static final int TPMS_CACHE = 10;
    private static final int FUSION_CACHE = 11;
    private static final int MAX_SPEED = 12;
    private static final int AVERAGE_SPEED = 13;
    private static final int MAX_SPEED_TIME = 14;


    /**
     * Registers one path per route under a single authority. The "*" wildcard matches exactly one
     * path segment, so "max_min_history_index/ABC" maps to MAX_MIN_HISTORY_INDEX, while
     * "max_min_history_index" with no segment gives NO_MATCH.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only URIs carrying this exact authority can match; any other authority returns NO_MATCH
        // for every path.
        final String authority = "com.tencent.obd.provider.ObdContentProvider";

        matcher.addURI(authority, "history", HISTORY);
        matcher.addURI(authority, "sensor", HISTORY_SENSOR_DATA);
        matcher.addURI(authority, "trouble", HISTORY_TROUBLE_CODE);
        matcher.addURI(authority, "instant_cache", INSTANT_DATA);
        matcher.addURI(authority, "max_min_history_start_time/*", MAX_MIN_HISTORY_START_TIME);
        matcher.addURI(authority, "max_min_history_index/*", MAX_MIN_HISTORY_INDEX);
        matcher.addURI(authority, "sum_history_oil", SUM_HISTORY_OIL);
        matcher.addURI(authority, "sum_history_mileage", SUM_HISTORY_MILEAGE);
        matcher.addURI(authority, "voc_cache", VOC_DATA);
        matcher.addURI(authority, "tpms_cache", TPMS_CACHE);
        matcher.addURI(authority, "fusion_cache", FUSION_CACHE);
        matcher.addURI(authority, "max_speed", MAX_SPEED);
        matcher.addURI(authority, "average_speed", AVERAGE_SPEED);
        matcher.addURI(authority, "max_speed_time", MAX_SPEED_TIME);

        return matcher;
    }

    /**
     * 删除数据
     * @param uri 内容提供者访问URI
     * @param selection 删除语句
     * @param selectionArgs where条件参数
     * @return 删除的行数
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the three table routes support deletion. Cache, aggregate and unmatched URIs reach
        // the default branch and throw IllegalArgumentException.
        int rtnCount = -1;

        SQLiteDatabase db = obdSQLiteHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case HISTORY :
                rtnCount = db.delete("obd_history_table", selection, selectionArgs);
                break;
            case HISTORY_SENSOR_DATA :
                rtnCount = db.delete("obd_sensor_table", selection, selectionArgs);
                break;
            case HISTORY_TROUBLE_CODE :
                rtnCount = db.delete("obd_trouble_table", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified only when at least one row was removed, so a selection that
        // matches nothing triggers no requery. syncToNetwork is false, so no sync adapter is asked
        // to upload.
        if (rtnCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }

        return rtnCount;
    }

    /**
     * 根据uri返回数据类型
     * @param uri 内容提供者访问URI
     * @return 数据类型
     */
    @Override
    public String getType(Uri uri) {
        String contentType;

        // Every type is a "dir" type. The wildcard max/min routes, the two sum routes and
        // unmatched URIs have no case here and throw UnsupportedOperationException.
        switch (uriMatcher.match(uri)) {
            case HISTORY :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.history";
                break;
            case HISTORY_SENSOR_DATA :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.history.sensor";
                break;
            case HISTORY_TROUBLE_CODE :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.history.trouble";
                break;
            case INSTANT_DATA :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.instant";
                break;
            case VOC_DATA :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.voc";
                break;
            case TPMS_CACHE :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.tpms";
                break;
            case FUSION_CACHE :
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.fusion";
                break;
            case MAX_SPEED:
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.max_speed";
                break;
            case MAX_SPEED_TIME:
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.max_speed_time";
                break;
            case AVERAGE_SPEED:
                contentType = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.average_speed";
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return contentType;
    }

    /**
     * In-memory caches that are never written to the database and live only as long as this
     * provider instance. instantData is created in onCreate; the other three stay null until their
     * first insert or update, so querying them earlier yields an empty cursor.
     */
    private InstantData instantData;
    private VOC vocData;
    private TpmsData tpmsData;
    private FusionDataCache fusionDataCache;
    /**
     * 插入数据
     * @param uri 内容提供者访问URI
     * @param values 最新值，以key-value的方式存在ContentValues
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = obdSQLiteHelper.getWritableDatabase();
        Uri returnUri = null;

        switch (uriMatcher.match(uri)) {
            case HISTORY :
                // CONFLICT_REPLACE makes a row that clashes on a unique or primary key replace the
                // stored row instead of failing. Observers are notified only for a positive row
                // id.
                long historyId = db.insertWithOnConflict("obd_history_table",
                        null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (historyId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                returnUri = OBDProviderConfigs.ObdHistory.buildUri(String.valueOf(historyId));
                break;
            case HISTORY_SENSOR_DATA:
                long sensorId = db.insertWithOnConflict("obd_sensor_table",
                        null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (sensorId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                returnUri = OBDProviderConfigs.HistorySensorData.buildUri(String.valueOf(sensorId));
                break;
            case HISTORY_TROUBLE_CODE:
                long troubleId = db.insertWithOnConflict("obd_trouble_table",
                        null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (troubleId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                returnUri = OBDProviderConfigs.HistoryTroubleCode.buildUri(String.valueOf(troubleId));
                break;
            case INSTANT_DATA :
                // The instant cache always holds a single row, so its id is fixed at 1. This
                // matches the id column that buildInstantCursor writes.
                long instantDataId = 1L;
                if(instantData == null ) {
                    instantData =  new InstantData();
                }
                // Only keys present in values overwrite fields; absent keys keep their earlier
                // value. For example, values holding only instant_running_speed=60 change
                // mRunningSpeed alone. With null values, nothing changes, nothing is notified and
                // insert returns null.
                if(values != null) {
                    if(values.containsKey("instant_oil_consumption")) {
                        instantData.mInstantOilConsumption = values.getAsFloat("instant_oil_consumption");
                    }
                    if(values.containsKey("instant_section_oil_consumption")) {
                        instantData.mSectionOilConsumption = values.getAsFloat("instant_section_oil_consumption");
                    }
                    if(values.containsKey("instant_oil_cost")) {
                        instantData.mInstantOilCost = values.getAsFloat("instant_oil_cost");
                    }
                    if(values.containsKey("instant_section_oil_cost")) {
                        instantData.mSectionOilCost = values.getAsFloat("instant_section_oil_cost");
                    }
                    if(values.containsKey("instant_section_mileage")) {
                        instantData.mSectionMileage = values.getAsLong("instant_section_mileage");
                    }
                    if(values.containsKey("instant_running_speed")) {
                        instantData.mRunningSpeed = values.getAsInteger("instant_running_speed");
                    }
                    if(values.containsKey("instant_engine_roate_speed")) {
                        instantData.mEngineRotateSpeed = values.getAsInteger("instant_engine_roate_speed");
                    }
                    if(values.containsKey("instant_water_temperature")) {
                        instantData.mWaterTemperature = values.getAsInteger("instant_water_temperature");
                    }
                    if(values.containsKey("instant_battery_voltage")) {
                        instantData.mBatteryVoltage = values.getAsFloat("instant_battery_voltage");
                    }
                    if(values.containsKey("instant_co2")) {
                        instantData.mCO2 = values.getAsFloat("instant_co2");
                    }
                    if(values.containsKey("instant_throttle_percentage")) {
                        instantData.mThrottlePercentage = values.getAsFloat("instant_throttle_percentage");
                    }
                    // Notifies the fixed INSTANT_URI constant rather than the incoming uri.
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.InstantDatas.INSTANT_URI, null, false);
                    returnUri = OBDProviderConfigs.InstantDatas.buildUri(String.valueOf(instantDataId));
                }
                break;
            case VOC_DATA:
                // Same single-row, partial-merge scheme as the instant cache. Each of the four
                // keys updates its own VOC property, and keys not supplied keep their previous
                // values.
                long vocId = 1L;
                if(vocData == null ) {
                    vocData =  new VOC();
                }
                if(vocData != null) {
                    if(values.containsKey("voc_data")) {
                        int data = values.getAsInteger("voc_data");
                        vocData.setCoDensity(data);
                    }
                    if(values.containsKey("voc_state")) {
                        int state = values.getAsInteger("voc_state");
                        vocData.setVocState(state);
                    }
                    if(values.containsKey("voc_time")) {
                        long  time= values.getAsLong("voc_time");
                        vocData.setDetectedTime(time);
                    }
                    if(values.containsKey("voc_prepare_percent")) {
                        int  percent= values.getAsInteger("voc_prepare_percent");
                        vocData.setPreparePercent(percent);
                    }
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.VocDatas.VOC_URI, null, false);
                    returnUri = OBDProviderConfigs.VocDatas.buildUri(String.valueOf(vocId));
                }
                break;
            case TPMS_CACHE:
                long tmpsId = 1L;
                // Unlike the merged caches, the TPMS cache is replaced wholesale by the object
                // parsed from the cache_json string. Without that key, nothing is stored, nothing
                // is notified and null is returned.
                if(values.containsKey("cache_json")) {
                    String json = values.getAsString("cache_json");
                    tpmsData = TpmsData.parse(json);
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.TPMSCache.TPMS_URI, null, false);
                    returnUri = OBDProviderConfigs.TPMSCache.buildUri(String.valueOf(tmpsId));
                }
                break;
            case FUSION_CACHE:
                long fusionId = 1L;
                if(values.containsKey("cache_json")) {
                    String json = values.getAsString("cache_json");
                    // Replaces the whole fusion cache with the parsed JSON, as on the TPMS route.
                    fusionDataCache = FusionDataCache.parse(json);
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.FusionCache.FUSION_URI, null, false);
                    returnUri = OBDProviderConfigs.FusionCache.buildUri(String.valueOf(fusionId));
                }
                break;
            // Aggregate routes and unmatched URIs are ignored here and insert returns null.
            // delete, by contrast, throws for them.
            default:
                break;
        }

        return returnUri;
    }

    /**
     * 数据库创建
     */
    @Override
    public boolean onCreate() {
    	Log.d("obdlog", "ObdContentProvider---onCreate");
        // Created eagerly, so a query on the instant route returns one row of default field values
        // even before any insert or update. The VOC, TPMS and fusion queries return no rows in
        // that situation.
        instantData =  new InstantData();
        obdSQLiteHelper = new OBDSQLiteHelper(getContext());
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    /**
     * 查询数据库
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Holds the path segment that the wildcard routes bind as the sn parameter.
        Cursor cursor = null;
        String Index = null;
        // 数据类型返回结果
        final int match = uriMatcher.match(uri);
        SQLiteDatabase db = obdSQLiteHelper.getReadableDatabase();
        switch (match) {
            case HISTORY :
                cursor =  db.query("obd_history_table",
                        projection,	selection, selectionArgs,  null, null, sortOrder);
                if(cursor != null) {
                    // Registering the request uri lets observers of this cursor hear the
                    // notifyChange calls that delete and insert send for the same uri.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case HISTORY_SENSOR_DATA :
                cursor =  db.query("obd_sensor_table",
                        projection,	selection, selectionArgs, null, null, sortOrder);
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case HISTORY_TROUBLE_CODE:
                cursor =  db.query("obd_trouble_table",
                        projection,	selection, selectionArgs, null, null, sortOrder);
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case INSTANT_DATA :
                cursor = buildInstantCursor();
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            // Returns one row with the largest and smallest route_id and the row count for one sn.
            // When no row has that sn, SQL aggregates give NULL for MAX and MIN and 0 for COUNT.
            // The sn is bound as a parameter rather than concatenated into the SQL.
            case MAX_MIN_HISTORY_INDEX :
                Index =  OBDProviderConfigs.MaxMinHistoryIndex.getIndex(uri);
                IxlaDexLog.d(TAG,"query::MAX_MIN_HISTORY_START_TIME sql = "
                        + "SELECT MAX(route_id) AS max_history_index, "
                        + "MIN(route_id) AS min_history_index, "
                        + "COUNT(route_id) AS history_count FROM obd_history_table WHERE sn =? sn = " + Index);
                // Aggregate cursors get no notification URI, so they do not refresh by themselves
                // after table changes.
                cursor = db.rawQuery("SELECT MAX(route_id) AS max_history_index, "
                        + "MIN(route_id) AS min_history_index, "
                        + "COUNT(route_id) AS history_count FROM obd_history_table WHERE sn =?", new String[] {Index});
                break;
            case MAX_MIN_HISTORY_START_TIME :
                Index =  OBDProviderConfigs.MaxMinHistoryStartTime.getIndex(uri);
                IxlaDexLog.d(TAG,"query::MAX_MIN_HISTORY_START_TIME sql = "
                        + "SELECT MAX(history_start_time) AS max_history_start_time, "
                        + "MIN(history_start_time) AS min_history_start_time FROM obd_history_table WHERE sn =? sn = " + Index);
                // Same one-row shape as the index query, over history_start_time. Both columns are
                // NULL when the sn has no rows.
                cursor = db.rawQuery("SELECT MAX(history_start_time) AS max_history_start_time, "
                        + "MIN(history_start_time) AS min_history_start_time FROM obd_history_table WHERE sn =?", new String[] {Index});
                break;
            case SUM_HISTORY_OIL :
                IxlaDexLog.d(TAG,"query::SUM_HISTORY_OIL sql = "
                        + "SELECT SUM(history_oil) AS sum_history_oil FROM obd_history_table");
                // Sums across every history row with no sn filter; the result is NULL when the
                // table is empty.
                cursor = db.rawQuery("SELECT SUM(history_oil) AS sum_history_oil FROM obd_history_table", null);
                break;
            case SUM_HISTORY_MILEAGE :
                IxlaDexLog.d(TAG,"query::SUM_HISTORY_MILEAGE sql = "
                        + "SELECT SUM(history_mileage) AS sum_history_mileage FROM obd_history_table");
                cursor = db.rawQuery("SELECT SUM(history_mileage) AS sum_history_mileage FROM obd_history_table", null);
                break;
            case MAX_SPEED:
                IxlaDexLog.d(TAG,"query::MAX_MIN_HISTORY_START_TIME sql = "
                        + "SELECT MAX(history_highest_speed) AS max_speed FROM obd_history_table");
                cursor = db.rawQuery("SELECT MAX(history_highest_speed) AS max_speed FROM obd_history_table", null);
                break;
            case AVERAGE_SPEED:
                IxlaDexLog.d(TAG,"query::SUM_HISTORY_MILEAGE sql = "
                        + "SELECT SUM(history_mileage) AS sum_history_mileage, "
                        + "SUM(history_start_time) AS SUM_START_TIME, "
                        + "SUM(history_end_time) AS SUM_END_TIME "
                        + "FROM obd_history_table");
                // The raw sums are turned into a one-column speed cursor, and the raw cursor is
                // closed inside toAverageSpeedCursor. The caller may receive null.
                cursor = toAverageSpeedCursor(db.rawQuery("SELECT SUM(history_mileage) AS sum_history_mileage, "
                        + "SUM(history_start_time) AS SUM_START_TIME, "
                        + "SUM(history_end_time) AS SUM_END_TIME "
                        + "FROM obd_history_table", null));
                break;
            case MAX_SPEED_TIME:
                // Returns one row for each history entry that ties for the highest speed, so two
                // trips sharing the top speed give two rows. On an empty table MAX is NULL, and a
                // comparison with NULL is never true, so no rows come back.
                cursor = db.rawQuery("SELECT history_start_time AS max_speed_time FROM obd_history_table WHERE history_highest_speed =(SELECT MAX(history_highest_speed) AS history_highest_speed FROM obd_history_table)", null);
                break;
            case VOC_DATA :
                cursor = buildVocCursor();
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case TPMS_CACHE :
                cursor = buildTpmsCursor();
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case FUSION_CACHE :
                cursor = buildFusionCursor();
                if(cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            // Unmatched URIs give a null cursor rather than an exception.
            default :
                break;
        }

        return cursor;
    }

    /**
     * 更新数据库表
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Stays -1 when the route is unmatched, or when a cache route had nothing to apply (null
        // instant values, or no cache_json key).
        int rtnCount = -1;
        SQLiteDatabase db = obdSQLiteHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case HISTORY :
                // Table updates notify a fixed constant URI, and they notify even when zero rows
                // changed.
                rtnCount =  db.update("obd_history_table", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(OBDProviderConfigs.ObdHistory.CONTENT_URI, null, false);
                break;
            case HISTORY_SENSOR_DATA :
                rtnCount =  db.update("obd_sensor_table", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(OBDProviderConfigs.HistorySensorData.SENSOR_URI, null, false);
                break;
            case HISTORY_TROUBLE_CODE:
                rtnCount =  db.update("obd_trouble_table", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(OBDProviderConfigs.HistoryTroubleCode.TROUBLE_URI, null, false);
                break;
            case INSTANT_DATA :
                if(instantData == null ) {
                    instantData =  new InstantData();
                }
                // Applies the same partial merge as insert. A successful merge reports one
                // affected row, matching the single cached row.
                if(values != null) {
                    if(values.containsKey("instant_oil_consumption")) {
                        instantData.mInstantOilConsumption = values.getAsFloat("instant_oil_consumption");
                    }
                    if(values.containsKey("instant_section_oil_consumption")) {
                        instantData.mSectionOilConsumption = values.getAsFloat("instant_section_oil_consumption");
                    }
                    if(values.containsKey("instant_oil_cost")) {
                        instantData.mInstantOilCost = values.getAsFloat("instant_oil_cost");
                    }
                    if(values.containsKey("instant_section_oil_cost")) {
                        instantData.mSectionOilCost = values.getAsFloat("instant_section_oil_cost");
                    }
                    if(values.containsKey("instant_section_mileage")) {
                        instantData.mSectionMileage = values.getAsLong("instant_section_mileage");
                    }
                    if(values.containsKey("instant_running_speed")) {
                        instantData.mRunningSpeed = values.getAsInteger("instant_running_speed");
                    }
                    if(values.containsKey("instant_engine_roate_speed")) {
                        instantData.mEngineRotateSpeed = values.getAsInteger("instant_engine_roate_speed");
                    }
                    if(values.containsKey("instant_water_temperature")) {
                        instantData.mWaterTemperature = values.getAsInteger("instant_water_temperature");
                    }
                    if(values.containsKey("instant_battery_voltage")) {
                        instantData.mBatteryVoltage = values.getAsFloat("instant_battery_voltage");
                    }
                    if(values.containsKey("instant_co2")) {
                        instantData.mCO2 = values.getAsFloat("instant_co2");
                    }
                    if(values.containsKey("instant_throttle_percentage")) {
                        instantData.mThrottlePercentage = values.getAsFloat("instant_throttle_percentage");
                    }
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.InstantDatas.INSTANT_URI, null, false);
                    rtnCount = 1;
                }
                break;
            case VOC_DATA:
                if(vocData == null ) {
                    vocData =  new VOC();
                }
                // Merges the VOC keys as insert does and always reports one row once values are
                // processed.
                if(vocData != null) {
                    if(values.containsKey("voc_data")) {
                        int data = values.getAsInteger("voc_data");
                        vocData.setCoDensity(data);
                    }
                    if(values.containsKey("voc_state")) {
                        int state = values.getAsInteger("voc_state");
                        vocData.setVocState(state);
                    }
                    if(values.containsKey("voc_time")) {
                        long  time= values.getAsLong("voc_time");
                        vocData.setDetectedTime(time);
                    }
                    if(values.containsKey("voc_prepare_percent")) {
                        int  percent= values.getAsInteger("voc_prepare_percent");
                        vocData.setPreparePercent(percent);
                    }
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.VocDatas.VOC_URI, null, false);
                    rtnCount = 1;
                }
                break;
            case TPMS_CACHE:
                // Replaces the TPMS cache only when cache_json is supplied; otherwise the method
                // returns -1.
                if(values.containsKey("cache_json")) {
                    String json = values.getAsString("cache_json");
                    tpmsData = TpmsData.parse(json);
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.TPMSCache.TPMS_URI, null, false);
                    rtnCount = 1;
                }
                break;
            case FUSION_CACHE:
                if(values.containsKey("cache_json")) {
                    String json = values.getAsString("cache_json");
                    fusionDataCache = FusionDataCache.parse(json);
                    getContext().getContentResolver().notifyChange(OBDProviderConfigs.FusionCache.FUSION_URI, null, false);
                    rtnCount = 1;
                }
                break;
            default:
                break;
        }

        return rtnCount;
    }

    /**
     * Values are positional and must follow the column order of OBDProviderConfigs.instant: twelve
     * values, the fixed id 1 followed by eleven readings. MatrixCursor.addRow throws
     * IllegalArgumentException on a count mismatch; the catch then leaves the cursor empty.
     */
    private MatrixCursor buildInstantCursor() {
        MatrixCursor cursor = new MatrixCursor(OBDProviderConfigs.instant);
        int rowCount = 1;
        try {
            if (instantData != null) {
                cursor.addRow(new Object[] {
                        rowCount, // id
                        instantData.mInstantOilConsumption,
                        instantData.mSectionOilConsumption,
                        instantData.mInstantOilCost,
                        instantData.mSectionOilCost,
                        instantData.mSectionMileage,
                        instantData.mRunningSpeed,
                        instantData.mEngineRotateSpeed,
                        instantData.mWaterTemperature,
                        instantData.mBatteryVoltage,
                        instantData.mCO2,
                        instantData.mThrottlePercentage
                });
            }
        }  catch(Exception e) {

        }

        return cursor;
    }

    /**
     * Five positional values, id first, in the column order of OBDProviderConfigs.voc. The cursor
     * is empty while vocData is null.
     */
    private MatrixCursor buildVocCursor() {
        MatrixCursor cursor = new MatrixCursor(OBDProviderConfigs.voc);
        int rowCount = 1;
        try {
            if (vocData != null) {
                cursor.addRow(new Object[] {
                        rowCount, // id
                        vocData.getCoDensity(),
                        vocData.getVocState(),
                        vocData.getDetectedTime(),
                        vocData.getPreparePercent()
                });
            }
        }  catch(Exception e) {

        }

        return cursor;
    }

    /**
     * Two columns, the fixed id and the cache re-serialised to JSON. It is empty until a TPMS
     * insert or update has parsed data.
     */
    private MatrixCursor buildTpmsCursor() {
        MatrixCursor cursor = new MatrixCursor(OBDProviderConfigs.tpms);
        try {
            if(tpmsData != null ) {
                cursor.addRow(new Object[] {
                        1, // id
                        tpmsData.toJsonString()
                });
            }
        }  catch(Exception e) {

        }

        return cursor;
    }

    /**
     * Same two-column layout as the TPMS cursor, filled from the fusion cache.
     */
    private MatrixCursor buildFusionCursor() {
        MatrixCursor cursor = new MatrixCursor(OBDProviderConfigs.fusion);
        try {
            if(fusionDataCache != null ) {
                cursor.addRow(new Object[] {
                        1, // id
                        fusionDataCache.toJsonString()
                });
            }
        }  catch(Exception e) {

        }

        return cursor;
    }

    /**
     * 实例化平均车速cursor
     */
    private Cursor toAverageSpeedCursor(Cursor cursor) {
        // Returns null when the aggregate query gave no cursor or no row. The source cursor is
        // closed once its sums are read.
        MatrixCursor rtnCursor = null;
        if (cursor == null) {
            return rtnCursor;
        }

        if (!cursor.moveToNext()) {
            cursor.close();
            return rtnCursor;
        }

        // Columns are looked up by the aliases given in the AVERAGE_SPEED SQL, so those aliases
        // and these names must stay identical.
        long sumMileage = cursor.getLong(cursor.getColumnIndex("sum_history_mileage"));
        long sumStartTime = cursor.getLong(cursor.getColumnIndex("SUM_START_TIME"));
        long sumEndTime = cursor.getLong(cursor.getColumnIndex("SUM_END_TIME"));
        // The sum of end times minus the sum of start times equals the sum of each row's duration,
        // so one subtraction yields the total driving time.
        long timeSpan = sumEndTime - sumStartTime; // 秒
        cursor.close();

        int averageSpeed = 0;

        // Guards the division. Zero or negative mileage or time span leaves the speed at 0 instead
        // of dividing by zero.
        if (sumMileage > 0 && timeSpan > 0) {
            //m/s ==> km/h
            averageSpeed = (int)((sumMileage * 3.6) / timeSpan);
        }

        // Whenever the source had a row, the result holds exactly one row, with id 1 and the
        // speed, even when the speed is 0. Example: 36000 m over 3600 s gives 36000*3.6/3600 = 36
        // km/h. The double arithmetic cannot overflow the long sum, and the int cast truncates, so
        // 10 m over 7 s gives 5.14, stored as 5.
        rtnCursor = new MatrixCursor(OBDProviderConfigs.averageSpeed);
        try {
            rtnCursor.addRow(new Object[] {
                    1,
                    averageSpeed
            });
        } catch(Exception e) {

        }

        return rtnCursor;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
    {
        // Results are filled in list order. Each apply call receives the results array and its own
        // index, so an operation can back-reference ids produced by earlier ones.
        final int size = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[size];
        // The operations call back into insert, update and delete, which obtain the database from
        // the same helper, so their table writes join this transaction.
        final SQLiteDatabase db = obdSQLiteHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            for (int i = 0; i < size; i++)
            {
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Reached only when every operation succeeded. If any operation throws, the exception
            // is logged and rethrown, and endTransaction rolls back all table writes. In-memory
            // cache changes made before the failure are not rolled back.
            db.setTransactionSuccessful();
        }
        catch(Exception e)
        {
            Log.e("obdlog", Log.getStackTraceString(e));
            // Any failure, including a checked OperationApplicationException or an unknown URI
            // thrown by delete, reaches callers as IllegalStateException with the original as its
            // cause.
            throw new IllegalStateException(e);
        }
        finally
        {
            // Because setTransactionSuccessful was skipped on failure, endTransaction here rolls
            // the table writes back. On success it commits them.
            if(db != null)
            {
                try
                {
                    db.endTransaction();
                }
                catch (IllegalStateException e)
                {
                    // The exception is caught and logged so that a failure while ending the
                    // transaction cannot replace the exception already propagating from the try
                    // block.
                    Log.e("obdlog", Log.getStackTraceString(e));
                }
            }
        }

        return results;
    }
}
