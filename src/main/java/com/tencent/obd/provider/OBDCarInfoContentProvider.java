/*
 * Serves four SQLite tables for car brands, series, models and brand counts through a static
 * helper that onCreate creates and every other method uses. URI codes 1 to 4 each map one path to
 * one table for query, insert, update and delete, passing the caller's selection through. Codes 5
 * to 7 are upsert paths handled only by update: each updates the brand, series or model row whose
 * id equals the id in the values, and inserts the values when nothing changed. Writes notify
 * observers of the request URI, query cursors watch it, and applyBatch runs a list of operations
 * in one transaction.
 */
package com.tencent.obd.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

public class OBDCarInfoContentProvider extends ContentProvider {

    //数据库实例
    public static OBDCarInfoSQLiteHelper mOBDCarInfoSQLiteHelper;

    /**
     * Built once at class load; besides NO_MATCH it yields codes 1 to 7.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * All seven paths share one authority. Codes 5 to 7 are served only by update, so delete and
     * getType throw for them while insert and query return null.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 用于对表car_brand_table全部数据的操作
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "car_brand",
                1);

        // 用于对表car_serial_table全部数据的操作
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "car_serial",
                2);

        // 用于对表car_model_table全部数据的操作
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "car_model",
                3);

        // 用于对表brand_num_table全部数据的操作
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "brand_num",
                4);

        // 用于插入车品牌更新至数据库
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "brand_update_or_insert",
                5);

        // 用于插入车系列更新至数据库
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "serial_update_or_insert",
                6);

        // 用于插入车类型更新至数据库
        uriMatcher.addURI("com.tencent.obd.provider.OBDNewCarInfoContentProvider",
                "model_update_or_insert",
                7);

        return uriMatcher;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        //获取可写的SQLite数据库
        SQLiteDatabase db = mOBDCarInfoSQLiteHelper.getWritableDatabase();
        int deletedRows = 0;
        switch (uriMatcher.match(uri)) {

            // A null selection makes SQLiteDatabase.delete remove every row of the table.
            case 1:
                /**
                 * 用于删除车品牌信息
                 */
                deletedRows = db.delete("car_brand_table",
                        selection,
                        selectionArgs);
                break;

            case 2:
                /**
                 * 用于删除车系信息
                 */
                deletedRows = db.delete("car_serial_table",
                        selection,
                        selectionArgs);
                break;

            case 3:
                /**
                 * 用于删除车类型信息
                 */
                deletedRows = db.delete("car_model_table",
                        selection,
                        selectionArgs);
                break;

            case 4:
                deletedRows = db.delete("brand_num_table",
                        selection,
                        selectionArgs);
                break;

            default:
                // The upsert codes 5 to 7 end up here too, along with unmatched URIs.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.carbrand";
                break;
            case 2:
                type = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.carserial";
                break;
            case 3:
                // The model path reports the same MIME type string as the series path.
                type = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.carserial";
                break;
            case 4:
                type = "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.brand.num";
                break;
            default:
                // The upsert paths have no MIME type and throw.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        //获取可写的SQLite数据库
        SQLiteDatabase db = mOBDCarInfoSQLiteHelper.getWritableDatabase();
        Uri uriReturn = null;
        switch (uriMatcher.match(uri)) {
            case 4:
                // CONFLICT_REPLACE deletes a row clashing on a unique constraint and inserts the
                // new one. The id is -1 on failure, in which case no one is notified but a Uri
                // ending in -1 is still returned.
                long newId3 = db.insertWithOnConflict("brand_num_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId3 > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                uriReturn = OBDCarInfoProviderConfigs.BrandNumColumsImpl.buildBrandNumUri(String.valueOf(newId3));
                break;

            case 1:
                long newId = db.insertWithOnConflict("car_brand_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                uriReturn = OBDCarInfoProviderConfigs.CarBrandImpl.buildCarBrandUri(String.valueOf(newId));
                break;

            case 2:
                long newId1 = db.insertWithOnConflict("car_serial_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId1 > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                uriReturn = OBDCarInfoProviderConfigs.CarSerialImpl.buildCarSerialUri(String.valueOf(newId1));
                break;

            case 3:
                long newId2 = db.insertWithOnConflict("car_model_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId2 > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                uriReturn = OBDCarInfoProviderConfigs.CarModelImpl.buildCarModelUri(String.valueOf(newId2));
                break;
            default:
                // Upsert codes and unmatched URIs return null without inserting.
                break;
        }
        return uriReturn;
    }

    @Override
    public boolean onCreate() {
        Log.d("obd_provider", "onCreate");
        // Stored statically, so all instances share the helper and every other method depends on
        // onCreate having run first.
        mOBDCarInfoSQLiteHelper = new OBDCarInfoSQLiteHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        int code = uriMatcher.match(uri);
        SQLiteDatabase db;
        // If the database cannot be opened, the exception is printed and a null cursor is
        // returned.
        try {
            db = mOBDCarInfoSQLiteHelper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return cursor;
        }

        switch (code) {
            case 1:
                // Brands always come back ordered by car_brand_first_latter descending; the
                // caller's sortOrder is not used for this path.
                cursor = db.query("car_brand_table",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        "car_brand_first_latter desc");
                if (cursor != null) {
                    // Registering the request URI lets this cursor's observers react when a write
                    // calls notifyChange on the same URI.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;

            case 2:
                cursor = db.query("car_serial_table",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;

            case 3:
                cursor = db.query("car_model_table",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;

            case 4:
                cursor = db.query("brand_num_table",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                if (cursor != null) {
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            default:
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //获取可写的SQLite数据库
        SQLiteDatabase db = mOBDCarInfoSQLiteHelper.getWritableDatabase();
        // -1 stays the result only for an unmatched URI, since each of the seven codes assigns it.
        int updatedRows = -1;
        switch (uriMatcher.match(uri)) {

            case 1:
                updatedRows = db.update("car_brand_table",
                        values,
                        selection,
                        selectionArgs);
                // Observers are notified whether or not any row changed.
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 2:
                updatedRows = db.update("car_serial_table",
                        values,
                        selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 3:
                updatedRows = db.update("car_model_table",
                        values,
                        selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 4:
                updatedRows = db.update("brand_num_table",
                        values,
                        selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 5:
                Log.d("obd_provider", "--BRAND_UPDATE_OR_INSERT--");
                // The where clause is built from the id in the values, so car_brand_id 12 gives
                // car_brand_id = 12. If the key is missing, getAsInteger returns null and the
                // clause becomes car_brand_id = null, which SQL never matches, so the values are
                // always inserted.
                updatedRows = db.update("car_brand_table",
                        values, "car_brand_id = " + values.getAsInteger("car_brand_id"),
                        selectionArgs);

                // Zero rows updated means no row has this id yet, so the values are inserted with
                // replace semantics. The method still returns 0 in that case, and the insert's id
                // is not checked.
                if (updatedRows == 0) {
                    db.insertWithOnConflict("car_brand_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // The notification goes to the upsert URI itself, not to the car_brand path that
                // query cursors register.
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 6:
                Log.d("obd_provider", "--SERIAL_UPDATE_OR_INSERT--");
                // Same update-then-insert as the brand path, keyed on car_serial_id.
                updatedRows = db.update("car_serial_table",
                        values, "car_serial_id = " + values.getAsInteger("car_serial_id"),
                        selectionArgs);
                if (updatedRows == 0) {
                    db.insertWithOnConflict("car_serial_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 7:
                Log.d("obd_provider", "--MODEL_UPDATE_OR_INSERT--");
                // Same update-then-insert, keyed on car_model_id.
                updatedRows = db.update("car_model_table",
                        values, "car_model_id = " + values.getAsInteger("car_model_id"),
                        selectionArgs);
                if (updatedRows == 0) {
                    db.insertWithOnConflict("car_model_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;
        }

        // For the upsert paths this is the count of updated rows, so 0 signals that an insert was
        // attempted instead.
        return updatedRows;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations) {

        final int numOperations = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[numOperations];
        SQLiteDatabase mDB = mOBDCarInfoSQLiteHelper.getWritableDatabase();
        // All operations share one transaction. If any throws, it is logged, the transaction rolls
        // back, and the failure is rethrown to the caller.
        mDB.beginTransaction();
        try {
            for (int i = 0; i < numOperations; i++) {
                // Each operation calls back into this provider on the same shared helper and
                // thread, so it joins the open transaction. Passing results and i lets later
                // operations refer back to ids from earlier ones.
                results[i] = operations.get(i).apply(this, results, i);
            }
            mDB.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("obd_provider", Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } finally {
            if (mDB != null) {
                try {
                    // Ending without setTransactionSuccessful rolls back the whole batch. An
                    // IllegalStateException from ending is swallowed, so the exception rethrown
                    // from the catch block is the one that reaches the caller.
                    mDB.endTransaction();
                } catch (IllegalStateException e) {
                    //Ignore IllegalStateExceptions here
                }
            }
        }

        return results;
    }

}
