/*
 * Base for local SQLite access through the shared DBOpenHelper. A subclass must call initDBHelper
 * before anything else, because getDBHelper throws until then. executeSQL runs statements and
 * swallows failures. rawQuery and allQuery open a cursor from getSQL and getArgs, let the Query or
 * Querys object read it, and close it in every case. A Query returns a single value and a Querys
 * returns a list.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import com.tencent.ixladex.common.DBOpenHelper;
import com.tencent.ixladex.sns.util.Log;

import java.util.List;

/**
 * 提供本地SQL查询，插入，更新等操作基类
 */
public abstract class LocalStrategy {

    /**
     * Set by the first initDBHelper call and reused afterwards, so repeated calls do not fetch a
     * new helper.
     */
    private DBOpenHelper dbHelper;

    public interface Query {
        Object doByCursor(Cursor cursor);

        String getSQL();

        String[] getArgs();
    }

    public interface Querys {
        List doByCursor(Cursor cursor);
        String getSQL();
        String[] getArgs();
    }

    public void initDBHelper() {
        if (dbHelper == null) {
            dbHelper = DBOpenHelper.getDBOpenHelper();
        }
    }

    public DBOpenHelper getDBHelper() {
        if (dbHelper == null) {
            throw new RuntimeException("dbOpenHelper未初始化，还未调用initDBHelper方法 ");
        }
        return dbHelper;
    }

    /**
     * Any exception, including the one getDBHelper throws before initialization, is printed and
     * dropped, so callers get no sign that a write failed.
     */
    protected void executeSQL(String sql, Object[] args) {
        try {
            getDBHelper().getWritableDatabase().execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void executeSQL(String sql) {
        try {
            getDBHelper().getWritableDatabase().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever doByCursor built, or null when opening or reading the cursor throws. The
     * cursor is closed before returning, so the result must not refer to it.
     */
    protected Object rawQuery(Query q) {
        Cursor cursor = null;
        Object result = null;
        try {
            cursor = getDBHelper().getReadableDatabase().rawQuery(q.getSQL(), q.getArgs());
            result = q.doByCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result == null) {
            Log.d("rawQuery", "return null");
        }
        return result;
    }

    /**
     * Follows rawQuery's flow for list queries. It returns null when the query throws, when
     * doByCursor returns null, or when closing the cursor throws.
     */
    protected List allQuery(Querys q) {
        Cursor cursor = null;
        List result = null;
        try {
            
            cursor = getDBHelper().getReadableDatabase().rawQuery(q.getSQL(), q.getArgs());
            result = q.doByCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    Log.d("allQuery", "cursor is close!");
                    cursor.close();
                }
                
            } catch (Exception e) {
                e.printStackTrace();
                // a failed close discards the result
                return null;
            }
            
        }
        return result;
    }

}
