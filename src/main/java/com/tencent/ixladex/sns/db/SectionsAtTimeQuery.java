/*
 * Finds the driving section whose time span contains a given moment and builds a
 * DrivingSectionsInfo from the first matching row. The moment is written straight into the SQL
 * text, so getArgs supplies no bindings.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

class SectionsAtTimeQuery implements LocalStrategy.Query {
    final DrivingSectionsDBManager dbManager;
    final int time;

    SectionsAtTimeQuery(DrivingSectionsDBManager dbManager, int time) {
        this.dbManager = dbManager;
        this.time = time;
    }

    @Override
    public Object doByCursor(Cursor cursor) {
        DrivingSectionsInfo info = null;
        try {
            if (cursor.moveToNext()) {
                info = dbManager.buildSectionsInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public String getSQL() {
        // Both bounds are strict: with start_time 100 and end_time 200, a time of 150 matches but
        // 100 or 200 does not.
        return "select * from driving_sections where start_time < " + time + " and end_time > " + time + ";" ;
    }

    @Override
    public String[] getArgs() {
        return null;
    }
}
