/*
 * Serves one SQLite table, obd_info_table, through a static helper that onCreate creates and every
 * other method uses. Two URI paths are matched: the table path passes the caller's selection
 * through, and the cache_info child path replaces it with the fixed clause obd_uid = -1234 for
 * query, update and delete. Before each matched query, insert, update or delete,
 * encryptStoredRecords runs a one-time rewrite that encrypts obd_sn and obd_code in every row,
 * guarded by a global config flag. Writes notify observers of the request URI, query cursors watch
 * it, and applyBatch wraps a list of operations in one transaction.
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
import android.provider.BaseColumns;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.util.EncryptHelper;

import java.util.ArrayList;

public class OBDCarContentProvider extends ContentProvider {

    /**
     * Built once when the class loads; the only codes it yields are 4, 5 and UriMatcher.NO_MATCH.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    //数据库实例
    public static OBDCarSQLiteHelper mOBDCarSQLiteHelper;

    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 用于对表全部数据进行操作
        uriMatcher.addURI("com.tencent.obd.provider.OBDCarContentProvider", "obd_info",
                4);

        // On the child path, query, update and delete ignore the caller's selection; insert
        // instead takes whatever obd_uid the values carry.
        uriMatcher.addURI("com.tencent.obd.provider.OBDCarContentProvider", "obd_info/cache_info",
                5);

        return uriMatcher;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        //获取可写的SQLite数据库
        SQLiteDatabase db = mOBDCarSQLiteHelper.getWritableDatabase();
        int deletedRows = 0;
        switch (uriMatcher.match(uri)) {
            // A null selection makes SQLiteDatabase.delete remove every row of the table.
            case 4:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                //执行删除指定位置
                deletedRows = db.delete("obd_info_table", selection,
                        selectionArgs);
                break;
            case 5:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());
                // The caller's selection is dropped; only rows whose obd_uid is -1234 are deleted.
                deletedRows = db.delete("obd_info_table",
                        "obd_uid = -1234",
                        selectionArgs);
                break;
            default:
                // Unmatched URIs throw here, while for them insert and query return null and
                // update returns -1.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        // Only the table path has a MIME type; the cache_info path throws here even though the
        // other operations accept it.
        switch (uriMatcher.match(uri)) {
            case 4:
                return "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.info";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        //获取可写的SQLite数据库
        SQLiteDatabase db = mOBDCarSQLiteHelper.getWritableDatabase();
        Uri uriReturn = null;
        switch (uriMatcher.match(uri)) {
            case 4:
                Log.d("obd_provider", "insert:uri:" + uri.toString());

                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                // With CONFLICT_REPLACE, a row that clashes on a unique constraint is deleted and
                // the new one inserted; the call returns the new row id, or -1 if the insert
                // failed.
                long newId = db.insertWithOnConflict("obd_info_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                // The returned Uri is built from newId even when it is -1, while observers are
                // only notified for a positive id.
                uriReturn = OBDCarProviderConfigs.OBDBaseInfoImpl.buildObdInfoUri(String.valueOf(newId));
                break;
            case 5:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                // obd_uid is not forced here, so a row only joins the cache set if the values
                // carry -1234.
                long newId2 = db.insertWithOnConflict("obd_info_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (newId2 > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                uriReturn = OBDCarProviderConfigs.OBDBaseInfoImpl.buildObdInfoUri(String.valueOf(newId2));
                break;
            default:
                break;
        }

        return uriReturn;
    }

    @Override
    public boolean onCreate() {
        Log.d("obd_provider", "onCreate");
        // The helper is stored in a static field, so all instances share it and every other method
        // depends on onCreate having run first.
        mOBDCarSQLiteHelper = new OBDCarSQLiteHelper(getContext());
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
            db = mOBDCarSQLiteHelper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return cursor;
        }

        switch (code) {
            case 4:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                cursor = db.query("obd_info_table", projection,
                        selection, selectionArgs, null, null, sortOrder);
                if (cursor != null) {
                    // Registering the request URI lets the cursor's observers react when a write
                    // calls notifyChange on it.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                }
                break;
            case 5:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                cursor = db.query("obd_info_table", projection,
                        "obd_uid = -1234", selectionArgs,
                        null, null, sortOrder);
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
        SQLiteDatabase db = mOBDCarSQLiteHelper.getWritableDatabase();
        // -1 remains the result for an unmatched URI, setting it apart from a match that changed
        // no rows.
        int updatedRows = -1;
        switch (uriMatcher.match(uri)) {
            case 4:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                updatedRows = db.update("obd_info_table", values, selection,
                        selectionArgs);
                // Observers are notified even when no row matched the selection.
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;

            case 5:
                //确保obd信息加密
                encryptStoredRecords(mOBDCarSQLiteHelper.getWritableDatabase());

                updatedRows = db.update("obd_info_table", values,
                        "obd_uid = -1234",
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;
        }

        return updatedRows;
    }

    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations) {

        final int numOperations = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[numOperations];
        SQLiteDatabase mDB = mOBDCarSQLiteHelper.getWritableDatabase();
        // All operations share one transaction. If any throws, it is logged, the transaction is
        // never marked successful and rolls back, and the failure is rethrown to the caller.
        mDB.beginTransaction();
        try {
            for (int i = 0; i < numOperations; i++) {
                // Each operation calls back into this provider's insert, update or delete on the
                // same shared helper and thread, so its work joins the open transaction. Passing
                // results and i lets an operation use ids from earlier results as back references.
                results[i] = operations.get(i).apply(this, results, i);
            }
            mDB.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("obd_provider", Log.getStackTraceString(e));
            throw new IllegalStateException(e);
        } finally {
            if (mDB != null) {
                try {
                    // Ending without setTransactionSuccessful rolls back every operation of the
                    // batch. An IllegalStateException from ending is swallowed, so the exception
                    // rethrown from the catch block is the one the caller sees.
                    mDB.endTransaction();
                } catch (IllegalStateException e) {
                    //Ignore IllegalStateExceptions here
                }
            }
        }

        return results;
    }

    /**
     * 如果obd信息未加密，则将obd信息加密
     *
     * @param db 数据库
     */
    private void encryptStoredRecords(SQLiteDatabase db) {
        // The rewrite runs in a transaction (nested in an open one, as from applyBatch). The flag
        // is rechecked and set inside it, so a thread that waited for another's rewrite skips it,
        // and a failed row update rolls back with the flag still false.
        if (db != null && !GlobalConfigHelper.getBoolean("IS_OBD_INFO_ENCRYPTED", false)) {
            Cursor allRecordsCursor = null;
            db.beginTransaction();
            try {
                if (!GlobalConfigHelper.getBoolean("IS_OBD_INFO_ENCRYPTED", false))
                    allRecordsCursor = db.query("obd_info_table", null, null, null, null, null, null);
                while (allRecordsCursor != null && allRecordsCursor.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    // Each row is rewritten by its _id through a bound argument, replacing both
                    // plain values with their encrypted form.
                    int id = allRecordsCursor.getInt(allRecordsCursor.getColumnIndex(BaseColumns._ID));
                    String obdSn = allRecordsCursor.getString(allRecordsCursor.getColumnIndex("obd_sn"));
                    String obdCode = allRecordsCursor.getString(allRecordsCursor.getColumnIndex("obd_code"));

                    contentValues.put("obd_sn", EncryptHelper.encrypt(obdSn));
                    contentValues.put("obd_code", EncryptHelper.encrypt(obdCode));

                    db.update("obd_info_table", contentValues, BaseColumns._ID + " =?", new String[]{
                            String.valueOf(id)
                    });
                }
                // The flag is committed to the global config before the database transaction is
                // marked successful.
                GlobalConfigHelper.putBoolean("IS_OBD_INFO_ENCRYPTED", true);
                GlobalConfigHelper.commit();
                db.setTransactionSuccessful();
            } finally {
                // The cursor is closed in the finally block, so it is released even when an update
                // throws.
                db.endTransaction();
                if (allRecordsCursor != null) {
                    allRecordsCursor.close();
                }
            }
        }
    }

}
