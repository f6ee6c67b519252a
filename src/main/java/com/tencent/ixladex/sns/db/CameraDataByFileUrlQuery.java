/*
 * Fetches the camera records stored for one recording file and turns each driving_camera row into
 * an object through the manager's parseCameraData. LocalStrategy.allQuery binds getArgs to the
 * single placeholder in getSQL, hands the open cursor to doByCursor, and closes the cursor
 * afterwards, so doByCursor must copy everything it needs before it returns.
 */
package com.tencent.ixladex.sns.db;

import android.database.Cursor;

import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.List;

class CameraDataByFileUrlQuery implements LocalStrategy.Querys {
    final DrivingSectionsDBManager dbManager;
    final String fileUrl;

    CameraDataByFileUrlQuery(DrivingSectionsDBManager dbManager, String fileUrl) {
        this.dbManager = dbManager;
        this.fileUrl = fileUrl;
    }

    @Override
    public List doByCursor(Cursor cursor) {
        try {
            if (cursor != null && cursor.getCount() > 0) {
                List list = new ArrayList<>();
                // Rows are walked from last to first, so the list holds them in the reverse of the
                // cursor's order. A null or empty cursor, or any failure while parsing, gives null
                // rather than an empty list.
                cursor.moveToLast();
                do {
                    list.add(dbManager.parseCameraData(cursor));
                } while (cursor.moveToPrevious());
                return list;
            }
        } catch (Exception e) {
            Log.e("CameraDataQuery", Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public String getSQL() {
        return "select * from driving_camera where file_url = ? ;";
    }

    @Override
    public String[] getArgs() {
        return new String[] {
                fileUrl
        };
    }
}
