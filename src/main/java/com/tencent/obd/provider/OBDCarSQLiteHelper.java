/*
 * Opens obd_car_database.db at version 2. A fresh install builds obd_info_table with the version-2
 * columns already present, so it skips the upgrade path. An older database is brought forward one
 * version step at a time inside a single transaction.
 */
package com.tencent.obd.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

public class OBDCarSQLiteHelper
  extends SQLiteOpenHelper
{
  /**
   * The constructor passes literals equal to DATABASE_NAME and DATABASE_VERSION. Raising the
   * version needs both values changed together and a matching case in upgradeToVersion.
   */
  public static final int DATABASE_VERSION = 2;
  public static final String DATABASE_NAME = "obd_car_database.db";
  public static final String OBD_INFO_TABLE = "obd_info_table";
  
  public OBDCarSQLiteHelper(Context context)
  {
    super(context, "obd_car_database.db", null, 2);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    createOBDInfoTable(db);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    if (oldVersion < newVersion) {
      upgradeVersions(db, oldVersion, newVersion);
    }
  }
  
  private void upgradeVersions(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    db.beginTransaction();
    try
    {
      // Starts one past the stored version and runs each step up to newVersion; for example, old 1
      // and new 2 runs step 2 exactly once.
      oldVersion += 1;
      while (oldVersion <= newVersion)
      {
        upgradeToVersion(db, oldVersion);
        oldVersion += 1;
      }
      db.setTransactionSuccessful();
      return;
    }
    catch (Throwable t)
    {
      IxlaDexLog.e("OBDCarSQLiteHelper", t.getMessage(), t);
      return;
    }
    finally
    {
      // If a step throws, setTransactionSuccessful is skipped, so ending the transaction rolls
      // back every step of this upgrade. The error is logged rather than rethrown.
      db.endTransaction();
    }
  }
  
  private void upgradeToVersion(SQLiteDatabase db, int version)
  {
    switch (version)
    {
    case 2: 
      upgradeToVerTwo(db);
      break;
    default: 
      break;
    }
  }
  
  private void upgradeToVerTwo(SQLiteDatabase db)
  {
    // The column types and defaults match createOBDInfoTable, so upgraded and freshly created
    // tables have the same shape.
    db.execSQL("ALTER TABLE obd_info_table ADD COLUMN OBD_HW_VERSION REAL DEFAULT 1.0");
    db.execSQL("ALTER TABLE obd_info_table ADD COLUMN OBD_TPMS_STATE INTEGER DEFAULT 0");
    IxlaDexLog.d("OBDCarSQLiteHelper", "upgradeToVerTwo::done");
  }
  
  private void createOBDInfoTable(SQLiteDatabase db)
  {
    Log.d("obdlog", "createOBDInfoTable------11");
    db.execSQL("CREATE TABLE obd_info_table (_id INTEGER PRIMARY KEY,obd_uid INTEGER,obd_sn TEXT,obd_code TEXT,obd_bluetooth TEXT,obd_buy_status INTEGER,obd_car_brand TEXT,obd_car_serial TEXT,obd_car_type TEXT,obd_oil_num TEXT,obd_brand_id INTEGER,obd_serial_id INTEGER,obd_type_id TEXT,obd_model_year TEXT,OBD_HW_VERSION REAL DEFAULT 1.0,OBD_TPMS_STATE INTEGER DEFAULT 0);");
    Log.d("obdlog", "createOBDInfoTable------22");
  }
}
