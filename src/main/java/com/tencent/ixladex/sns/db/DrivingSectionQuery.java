/*
 * Picks the single driving section of a given week that reached that week's best score, preferring
 * the longest distance and then the earliest start. The SQL is built by writing the week's tick
 * bounds and max score straight into the text. doByCursor turns only the first result row into a
 * DrivingSectionsInfo.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

class DrivingSectionQuery implements LocalStrategy.Query {

    final DrivingSectionsDBManager dbManager;
    final DrivingWeek week;

    DrivingSectionQuery(final DrivingSectionsDBManager sectionsDBManager,
            final DrivingWeek week_) {
        this.dbManager = sectionsDBManager;
        this.week = week_;
    }

    @Override
    public String getSQL() {
        // Both bounds are exclusive, so a section that ends exactly on mStartTick or mEndTick is
        // not matched.
        final String sql = "select * from "
                + "driving_sections" + " where "
                + "end_time" + " > "
                + Long.toString(week.mStartTick) + " and "
                + "end_time" + " < "
                + Long.toString(week.mEndTick) + " and "
                + "driving_score" + "="
                + Integer.toString(week.mMaxScore) + " order by "
                + "distance" + " desc , "
                + "start_time" + ";";
        return sql;
    }

    @Override
    public String[] getArgs() {
        return null;
    }

    @Override
    public Object doByCursor(Cursor c) {
        DrivingSectionsInfo info = null;
        try {
            // Only the first row is read. With no rows, or if building the info throws, null is
            // returned.
            if (c.moveToNext())
                info = dbManager.buildSectionsInfo(c);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
