/*
 * Pages through the sections of one week, keeping only rows longer than a minimum distance whose
 * end_time falls strictly between the week's start and end ticks, newest start_time first. Only
 * summary columns are selected, and each row becomes a DrivingSectionsInfo through the manager's
 * parseSectionsSummary.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class SectionsByWeekQuery implements LocalStrategy.Querys {
    final DrivingSectionsDBManager dbManager;
    final int minDistance;
    final DrivingWeek week;
    final String offset;
    final int limit;

    SectionsByWeekQuery(DrivingSectionsDBManager dbManager, int minDistance, DrivingWeek week, String offset, int limit) {
        this.dbManager = dbManager;
        this.minDistance = minDistance;
        this.week = week;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public List doByCursor(Cursor cursor) {
        // Rows read before a failure are kept, and a query with no rows gives an empty list.
        List dataList = new ArrayList<DrivingSectionsInfo>();
        try {
            while (cursor.moveToNext()) {
                dataList.add(dbManager.parseSectionsSummary(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    @Override
    public String getSQL() {
        // The column list must cover whatever parseSectionsSummary reads, because columns not
        // named here are absent from the cursor. The week ticks are epoch seconds compared
        // directly with end_time, so a section ending exactly at mStartTick or mEndTick is
        // excluded. LIMIT takes the offset and then the count.
        return "select uploadScoreId , sections_id , start , end , fileurl , start_time , end_time , driving_score , distance , driving_level , driving_time from driving_sections where distance"
        + " > " + minDistance + " and end_time > " + Long.toString(week.mStartTick) + " and end_time < " + Long.toString(week.mEndTick) + " order by "
        + "  start_time desc " + " limit ? , ?;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                offset, String.valueOf(limit)
        };
    }
}
