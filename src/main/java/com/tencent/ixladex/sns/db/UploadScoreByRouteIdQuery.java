/*
 * Looks up the upload score id stored for the section with a given route id, binding it to the
 * single placeholder. doByCursor returns the first matching row's id, or "" when there is no row,
 * the value is null or empty, or reading fails, so its result is never null.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;
import android.text.TextUtils;

class UploadScoreByRouteIdQuery implements LocalStrategy.Query {
    final DrivingSectionsDBManager dbManager;
    final String routeId;

    UploadScoreByRouteIdQuery(DrivingSectionsDBManager dbManager, String routeId) {
        this.dbManager = dbManager;
        this.routeId = routeId;
    }

    @Override
    public Object doByCursor(Cursor cursor) {
        // When several rows share the route id, only the first row the cursor returns is used; the
        // SQL has no ordering, so that row is whichever the database yields first.
        String uploadScoreId = "";
        try {
            if (cursor.moveToNext()) {
                uploadScoreId = cursor.getString(cursor.getColumnIndex("uploadScoreId"));
                if (TextUtils.isEmpty(uploadScoreId)) {
                    uploadScoreId = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadScoreId;
    }

    @Override
    public String getSQL() {
       return "select uploadScoreId from driving_sections where routeId = ? ;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                routeId
        };
    }
}
