/*
 * Loads the driving_sections row whose fileurl equals the given file url and builds a
 * DrivingSectionsInfo from it through the manager's buildSectionsInfo. LocalStrategy.rawQuery runs
 * it and binds getArgs to the single placeholder.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

class SectionByFileUrlQuery implements LocalStrategy.Query {
    final DrivingSectionsDBManager dbManager;
    final String fileUrl;

    SectionByFileUrlQuery(DrivingSectionsDBManager dbManager, String fileUrl) {
        this.dbManager = dbManager;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object doByCursor(Cursor cursor) {
        DrivingSectionsInfo info = null;
        try {
            // Only the first matching row is read; no match or a build failure leaves the result
            // null.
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
       return "select * from driving_sections where fileurl = ? ;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                fileUrl
        };
    }
}
