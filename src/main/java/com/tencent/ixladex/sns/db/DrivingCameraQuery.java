/*
 * Loads every row of the driving_camera table and turns each one into a camera record through the
 * shared DrivingSectionsDBManager parser. The query takes no arguments, and doByCursor walks the
 * cursor from its last row to its first, so the list comes back in reverse cursor order. Any
 * failure is logged and yields null.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

class DrivingCameraQuery implements LocalStrategy.Querys {

    final DrivingSectionsDBManager dbManager;

    DrivingCameraQuery(final DrivingSectionsDBManager sectionsDBManager) {
        this.dbManager = sectionsDBManager;
    }

    @Override
    public String getSQL() {
        final String sql = "select * from driving_camera";
        return sql;
    }

    @Override
    public String[] getArgs() {
        return null;
    }

    @Override
    public List doByCursor(final Cursor c) {
        try {
            // A null cursor, or one with no columns, yields null rather than an empty list.
            if (c == null || c.getColumnCount() <= 0)
                return null;

            // Rows are collected from the last one backwards
            final List list = new ArrayList();
            c.moveToLast();
            do {
                list.add(dbManager.parseCameraData(c));
            } while (c.moveToPrevious());

            return list;
        } catch (Exception e) {
            Log.e("panzz", Log.getStackTraceString(e));
            return null;
        }
    }
}
