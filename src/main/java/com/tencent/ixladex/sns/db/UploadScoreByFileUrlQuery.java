/*
 * Looks up the upload score id stored for the section with a given file url. The url is bound to
 * the single placeholder, and doByCursor reads only the first matching row. It always yields a
 * string: the stored id, or "" when there is no row, the value is null or empty, or reading fails.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;
import android.text.TextUtils;

class UploadScoreByFileUrlQuery implements LocalStrategy.Query {
    final DrivingSectionsDBManager dbManager;
    final String fileUrl;

    UploadScoreByFileUrlQuery(DrivingSectionsDBManager dbManager, String fileUrl) {
        this.dbManager = dbManager;
        this.fileUrl = fileUrl;
    }

    @Override
    public Object doByCursor(Cursor cursor) {
        String uploadScoreId = "";
        try {
            if (cursor.moveToNext()) {
                uploadScoreId = cursor.getString(cursor.getColumnIndex("uploadScoreId"));
                // TextUtils.isEmpty is also true for null, so a NULL column value becomes ""
                // instead of null.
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
       return "select uploadScoreId from driving_sections where fileurl = ? ;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                fileUrl
        };
    }
}
