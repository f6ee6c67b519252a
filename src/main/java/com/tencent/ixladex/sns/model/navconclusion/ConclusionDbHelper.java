/*
 * Opens the SQLite file upload_onclusion.db at schema version 1, holding one table of fileurl text
 * and bytes blob rows. Any version change drops the table and its rows instead of migrating them.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ConclusionDbHelper extends SQLiteOpenHelper {
  public ConclusionDbHelper(Context context) {
    super(context, "upload_onclusion.db", null, 1);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE upload_onclusion ( " + 
        "fileurl TEXT," +
        "bytes BLOB) ");
  }
  
  public void dropAndRecreate(SQLiteDatabase db) {
    // IF EXISTS lets this run even when the table was never created.
    db.execSQL("DROP TABLE IF EXISTS  upload_onclusion");
    onCreate(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    if(oldVersion != newVersion) {
      dropAndRecreate(db);
    }
    
  }

}
