/*
 * Aggregates all driving sections into one summary row per week and parses each row into a
 * DrivingWeek through DrivingSectionsDBManager.parseWeek. Week boundaries come from
 * DrivingSectionsDBManager.weekStartOffset, so changing that offset regroups every section.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class DrivingWeekQuery implements LocalStrategy.Querys {

    final DrivingSectionsDBManager dbManager;

    DrivingWeekQuery(final DrivingSectionsDBManager sectionsDBManager) {
        this.dbManager = sectionsDBManager;
    }

    @Override
    public String getSQL() {
        // Groups the sections by week (604800 seconds) counted from the offset
        final String sql = "select" + " ( end_time - "
                + Long.toString(DrivingSectionsDBManager.weekStartOffset) + ")"
                + "/604800" + " as weeknum "
                + ",MAX(driving_score) as max_score "
                + ",SUM(distance) as week_distance, "
                + "COUNT(end_time) as driving_cnt " + "from "
                + "driving_sections"
                + " group by weeknum" + " ;";
        return sql;
    }

    @Override
    public String[] getArgs() {
        return null;
    }

    @Override
    public List<DrivingWeek> doByCursor(final Cursor c) {
        final List<DrivingWeek> list = new ArrayList<DrivingWeek>();
        try {
            // If parsing a row throws, the rows read so far are still returned, and the result is
            // never null.
            while (c.moveToNext()) {
                final DrivingWeek week = dbManager.parseWeek(c);
                list.add(week);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
