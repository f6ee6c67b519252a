package com.tencent.obd.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;

/**
 * Owns obd_car_database.db. DATABASE_VERSION must equal the highest step handled in
 * upgradeToVersion.
 */
public class OBDCarSQLiteHelper
  extends SQLiteOpenHelper
{
  public static final int DATABASE_VERSION = 2;
  public static final String DATABASE_NAME = "obd_car_database.db";
  public static final String OBD_INFO_TABLE = "obd_info_table";
  
  public OBDCarSQLiteHelper(Context paramContext)
  {
    super(paramContext, "obd_car_database.db", null, 2);
  }
  
  @Override
  public void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    createOBDInfoTable(paramSQLiteDatabase);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    // Only upgrades are handled here; an equal or lower version does nothing.
    if (paramInt1 < paramInt2) {
      upgradeVersions(paramSQLiteDatabase, paramInt1, paramInt2);
    }
  }
  
  /**
   * Applies every step from oldVersion + 1 up to newVersion inside one transaction, so 1 → 3 would
   * run steps 2 and 3. A failing step rolls all of them back together, and the error is logged
   * rather than thrown.
   */
  private void upgradeVersions(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    paramSQLiteDatabase.beginTransaction();
    try
    {
      paramInt1 += 1;
      while (paramInt1 <= paramInt2)
      {
        upgradeToVersion(paramSQLiteDatabase, paramInt1);
        paramInt1 += 1;
      }
      paramSQLiteDatabase.setTransactionSuccessful();
      return;
    }
    catch (Throwable localThrowable)
    {
      IxlaDexLog.e("OBDCarSQLiteHelper", localThrowable.getMessage(), localThrowable);
      return;
    }
    finally
    {
      paramSQLiteDatabase.endTransaction();
    }
  }
  
  private void upgradeToVersion(SQLiteDatabase paramSQLiteDatabase, int paramInt)
  {
    switch (paramInt)
    {
    case 2: 
      upgradeToVerTwo(paramSQLiteDatabase);
      break;
    default: 
      break;
    }
  }
  
  private void upgradeToVerTwo(SQLiteDatabase paramSQLiteDatabase)
  {
    // Defaults fill the two new columns for existing rows. createOBDInfoTable already declares
    // both columns, so fresh databases never run this step.
    paramSQLiteDatabase.execSQL("ALTER TABLE obd_info_table ADD COLUMN OBD_HW_VERSION REAL DEFAULT 1.0");
    paramSQLiteDatabase.execSQL("ALTER TABLE obd_info_table ADD COLUMN OBD_TPMS_STATE INTEGER DEFAULT 0");
    IxlaDexLog.d("OBDCarSQLiteHelper", "upgradeToVerTwo::done");
  }
  
  private void createOBDInfoTable(SQLiteDatabase paramSQLiteDatabase)
  {
    Log.d("obdlog", "createOBDInfoTable------11");
    paramSQLiteDatabase.execSQL("CREATE TABLE obd_info_table (_id INTEGER PRIMARY KEY,obd_uid INTEGER,obd_sn TEXT,obd_code TEXT,obd_bluetooth TEXT,obd_buy_status INTEGER,obd_car_brand TEXT,obd_car_serial TEXT,obd_car_type TEXT,obd_oil_num TEXT,obd_brand_id INTEGER,obd_serial_id INTEGER,obd_type_id TEXT,obd_model_year TEXT,OBD_HW_VERSION REAL DEFAULT 1.0,OBD_TPMS_STATE INTEGER DEFAULT 0);");
    Log.d("obdlog", "createOBDInfoTable------22");
  }
}
