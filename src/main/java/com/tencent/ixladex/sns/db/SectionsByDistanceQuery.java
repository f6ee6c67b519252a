/*
 * Pages through driving sections longer than a minimum distance, highest sections_id first, and
 * builds a full DrivingSectionsInfo for each row. The distance threshold is written into the SQL,
 * while the offset and page size are bound to the two LIMIT placeholders.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class SectionsByDistanceQuery implements LocalStrategy.Querys {
    final DrivingSectionsDBManager dbManager;
    final int minDistance;
    final String offset;
    final int limit;

    SectionsByDistanceQuery(DrivingSectionsDBManager dbManager, int minDistance, String offset, int limit) {
        this.dbManager = dbManager;
        this.minDistance = minDistance;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public List doByCursor(Cursor cursor) {
        // A failure part way through keeps the rows read so far, and a query with no rows gives an
        // empty list, never null.
        List dataList = new ArrayList<DrivingSectionsInfo>();
        try {
            while (cursor.moveToNext()) {
                dataList.add(dbManager.buildSectionsInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    @Override
    public String getSQL() {
        // LIMIT ?, ? takes the offset first and then the count, so offset "20" with limit 10
        // returns the 21st to 30th rows. Distance must exceed minDistance strictly.
        return "select * from driving_sections " + "where distance" + " > " + minDistance + " order by " + "sections_id" + " desc"
                + " limit ? , ?;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                offset, String.valueOf(limit)
        };
    }
}
