package com.tencent.obd.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.util.EncryptHelper;

import java.util.ArrayList;
import java.util.List;

public class OBDCarProviderHelper
{
  public Model getModelFromDefault(Context paramContext)
  {
    OBDBasicInfo localOBDBasicInfo = getOBDDefaultInfo(paramContext);
    // With no default record, or no car info on it, this returns null without querying models.
    // Otherwise the model id comes from the default record's mTypeId.
    if ((localOBDBasicInfo == null) || (localOBDBasicInfo.mCarInfo == null)) {
      return null;
    }
    String str = "car_model_id = " + localOBDBasicInfo.mCarInfo.mTypeId;
    Cursor localCursor = null;
    Model localModel = null;
    try
    {
      localCursor = paramContext.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, str, null, null);
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        Log.d("obdlog", "modelResult:" + localCursor.getCount());
        localCursor.moveToFirst();
        // ObjectCursor fills the given Model from the current row. Only the first row is used,
        // even when several rows match.
        localModel = (Model)new ObjectCursor(localCursor, new Model()).getModel();
      }
    }
    catch (Exception localException1)
    {
      Log.e("obdlog", Log.getStackTraceString(localException1));
    }
    finally
    {
      // Errors while closing are ignored, so they never replace the model already read.
      if (localCursor != null) {
        try
        {
          localCursor.close();
        }
        catch (Exception localException2) {}
      }
    }
    return localModel;
  }
  
  /**
   * Inserts one row through the default-record URI as a batch of one operation. Returns true only
   * when the batch yields at least one result; every exception is logged and gives false.
   */
  public boolean insertDefaultOBDInfo(Context paramContext, OBDBasicInfo paramOBDBasicInfo)
  {
    try
    {
      ArrayList<ContentProviderOperation> localArrayList = new ArrayList<ContentProviderOperation>();
      localArrayList.add(buildInsertOperation(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, paramOBDBasicInfo).build());
      ContentProviderResult[] arrayOfContentProviderResult = paramContext.getContentResolver().applyBatch("com.tencent.obd.provider.OBDCarContentProvider", localArrayList);
      if ((arrayOfContentProviderResult != null) && (arrayOfContentProviderResult.length > 0)) {
        return true;
      }
    }
    catch (RemoteException localRemoteException)
    {
      Log.e("obdlog", Log.getStackTraceString(localRemoteException));
    }
    catch (OperationApplicationException localOperationApplicationException)
    {
      Log.e("obdlog", Log.getStackTraceString(localOperationApplicationException));
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    return false;
  }
  
  public boolean insertOBDInfo(Context paramContext, OBDBasicInfo paramOBDBasicInfo)
  {
    boolean bool = false;
    try
    {
      // The insert runs only when no row matches both this uid and this serial. A null mSN drops
      // the serial condition, so any existing row with the uid blocks the insert. A null argument
      // ends up in the generic catch and returns false.
      if (getOBDInfoCount(paramContext, paramOBDBasicInfo.mUid, paramOBDBasicInfo.mSN) <= 0) {
        // -1234 is the uid of the default record
        if (paramOBDBasicInfo.mUid == -1234L)
        {
          insertDefaultOBDInfo(paramContext, paramOBDBasicInfo);
          bool = true;
        }
        else
        {
          ArrayList<ContentProviderOperation> localArrayList = new ArrayList<ContentProviderOperation>();
          localArrayList.add(buildInsertOperation(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, paramOBDBasicInfo).build());
          ContentProviderResult[] arrayOfContentProviderResult = paramContext.getContentResolver().applyBatch("com.tencent.obd.provider.OBDCarContentProvider", localArrayList);
          if ((arrayOfContentProviderResult != null) && (arrayOfContentProviderResult.length > 0)) {
            bool = true;
          }
        }
      }
    }
    catch (RemoteException localRemoteException)
    {
      Log.e("obdlog", Log.getStackTraceString(localRemoteException));
    }
    catch (OperationApplicationException localOperationApplicationException)
    {
      Log.e("obdlog", Log.getStackTraceString(localOperationApplicationException));
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    return bool;
  }
  
  public int deleteOBDInfo(Context paramContext, long paramLong1, long paramLong2)
  {
    int j = 0;
    int i = j;
    try
    {
      // Deletes every info row whose uid differs from both arguments. For example, (5, -1234)
      // keeps only the rows for uid 5 and the default uid. Returns the deleted count, or 0 if the
      // delete throws.
      String str = "obd_uid != " + paramLong1 + " AND obd_uid != " + paramLong2;
      i = j;
      paramLong1 = paramContext.getContentResolver().delete(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, str, null);
      i = (int)paramLong1;
      Log.d("obdlog", "delCount:" + paramLong1);
      return i;
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return i;
  }
  
  /**
   * Counts the rows that match optional filters. A uid of -1 means any uid, and a null serial
   * means any serial. With both absent the selection is null, so every row counts. Returns 0 when
   * the query fails.
   */
  public int getOBDInfoCount(Context paramContext, long paramLong, String paramString)
  {
    String str = null;
    if (paramLong != -1L) {
      str = "obd_uid = " + paramLong;
    }
    if (paramString != null)
    {
      if (str != null) {
        // The serial is compared in its encrypted form because every write path stores obd_sn
        // encrypted. For uid 7 this gives "obd_uid = 7 AND obd_sn = '<encrypted sn>'".
        str = str + " AND obd_sn = '" + EncryptHelper.encrypt(paramString) + "'";
      } else {
        str = "obd_sn = '" + EncryptHelper.encrypt(paramString) + "'";
      }
    }
    Log.d("obdlog", "where:" + str);
    Cursor localCursor = null;
    int i = 0;
    try
    {
      localCursor = paramContext.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, str, null, null);
      if ((localCursor != null) && (localCursor.getCount() > 0)) {
        i = localCursor.getCount();
      }
    }
    catch (Exception localException1)
    {
      Log.e("obdlog", Log.getStackTraceString(localException1));
    }
    finally
    {
      if (localCursor != null) {
        try
        {
          localCursor.close();
        }
        catch (Exception localException2)
        {
          Log.e("obdlog", Log.getStackTraceString(localException2));
        }
      }
    }
    return i;
  }
  
  public OBDBasicInfo getOBDDefaultInfo(Context paramContext)
  {
    OBDBasicInfo localOBDBasicInfo = null;
    // The query runs outside the try, so an exception from it reaches the caller. Only the first
    // row is mapped, and null means there is no default record.
    Cursor localCursor = paramContext.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, OBDCarProviderConfigs.obdInfo, null, null, null);
    if (localCursor != null) {
      try
      {
        if (localCursor.getCount() > 0)
        {
          Log.d("obdlog", "default:" + localCursor.getCount());
          localCursor.moveToFirst();
          localOBDBasicInfo = (OBDBasicInfo)new ObjectCursor(localCursor, new OBDBasicInfo()).getModel();
        }
      }
      catch (Exception localException1)
      {
        Log.e("obdlog", Log.getStackTraceString(localException1));
      }
      finally
      {
        try
        {
          localCursor.close();
        }
        catch (Exception localException2)
        {
          Log.e("obdlog", Log.getStackTraceString(localException2));
        }
      }
    }
    return localOBDBasicInfo;
  }
  
  public boolean hasDeviceNameInCacheList(Context paramContext, String paramString)
  {
    Cursor localCursor = null;
    try
    {
      // The name is passed as a bound argument, so it is matched exactly. False means no match or
      // an error.
      localCursor = paramContext.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, "obd_bluetooth =?", new String[] { paramString }, null);
      if ((localCursor != null) && (localCursor.getCount() >= 1)) {
        return true;
      }
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return false;
  }
  
  /**
   * Updates only the car fields of the default record. When no default record exists, the whole
   * object is inserted as the default instead. Returns 1 for that insert, -1 for null input or
   * failure, and otherwise the updated row count.
   */
  public int updateOBDDefaultBrandInfo(Context paramContext, OBDBasicInfo paramOBDBasicInfo)
  {
    if (paramOBDBasicInfo == null) {
      return -1;
    }
    if (getOBDDefaultInfo(paramContext) == null)
    {
      // This stamps the caller's own object with the default uid before inserting it, so the
      // change is visible to the caller afterwards.
      paramOBDBasicInfo.mUid = -1234L;
      if (insertDefaultOBDInfo(paramContext, paramOBDBasicInfo)) {
        return 1;
      }
      return -1;
    }
    int i = -1;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("obd_car_brand", paramOBDBasicInfo.mCarInfo.mBrand);
      localContentValues.put("obd_car_serial", paramOBDBasicInfo.mCarInfo.mSeries);
      localContentValues.put("obd_car_type", paramOBDBasicInfo.mCarInfo.mType);
      localContentValues.put("obd_oil_num", paramOBDBasicInfo.mCarInfo.mOilNum);
      localContentValues.put("obd_brand_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mBrandId));
      localContentValues.put("obd_serial_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mSeriesId));
      localContentValues.put("obd_type_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mTypeId));
      localContentValues.put("obd_model_year", paramOBDBasicInfo.mCarInfo.mModelYear);
      i = paramContext.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, localContentValues, null, null);
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    return i;
  }
  
  /**
   * Same fallback and return codes as updateOBDDefaultBrandInfo, but this overwrites every column
   * except obd_uid.
   */
  public int updateOBDDefaultInfo(Context paramContext, OBDBasicInfo paramOBDBasicInfo)
  {
    if (paramOBDBasicInfo == null) {
      return -1;
    }
    if (getOBDDefaultInfo(paramContext) == null)
    {
      paramOBDBasicInfo.mUid = -1234L;
      if (insertDefaultOBDInfo(paramContext, paramOBDBasicInfo)) {
        return 1;
      }
      return -1;
    }
    int i = -1;
    try
    {
      ContentValues localContentValues = new ContentValues();
      // Serial and code are encrypted here just as in buildInsertOperation, so lookups by
      // encrypted serial keep matching the default record.
      localContentValues.put("obd_sn", EncryptHelper.encrypt(paramOBDBasicInfo.mSN));
      localContentValues.put("obd_code", EncryptHelper.encrypt(paramOBDBasicInfo.mSecretKey));
      localContentValues.put("obd_bluetooth", paramOBDBasicInfo.mBTName);
      localContentValues.put("obd_buy_status", Integer.valueOf(paramOBDBasicInfo.mBuyStatus));
      localContentValues.put("obd_car_brand", paramOBDBasicInfo.mCarInfo.mBrand);
      localContentValues.put("obd_car_serial", paramOBDBasicInfo.mCarInfo.mSeries);
      localContentValues.put("obd_car_type", paramOBDBasicInfo.mCarInfo.mType);
      localContentValues.put("obd_oil_num", paramOBDBasicInfo.mCarInfo.mOilNum);
      localContentValues.put("obd_brand_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mBrandId));
      localContentValues.put("obd_serial_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mSeriesId));
      localContentValues.put("obd_type_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mTypeId));
      localContentValues.put("obd_model_year", paramOBDBasicInfo.mCarInfo.mModelYear);
      localContentValues.put("OBD_HW_VERSION", Float.valueOf(paramOBDBasicInfo.mHWVersion));
      localContentValues.put("OBD_TPMS_STATE", Integer.valueOf(paramOBDBasicInfo.mIsTPMSEnable));
      i = paramContext.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, localContentValues, null, null);
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    return i;
  }
  
  /**
   * Touches only OBD_TPMS_STATE and never creates a missing default record. Returns -1 only when
   * the update throws.
   */
  public int updateOBDDefaultInfoIsTPMSInstall(Context paramContext, boolean paramBoolean)
  {
    int i = -1;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("OBD_TPMS_STATE", Boolean.valueOf(paramBoolean));
      i = paramContext.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, localContentValues, null, null);
    }
    catch (Exception localException)
    {
      Log.e("obdlog", Log.getStackTraceString(localException));
    }
    return i;
  }
  
  /**
   * Drops the four car catalogue tables through the provider's shared helper. "if exists" lets the
   * method be called again after the tables are gone. Errors are only logged.
   */
  public void dropCarTable()
  {
    try
    {
      SQLiteDatabase localSQLiteDatabase = OBDCarContentProvider.mOBDCarSQLiteHelper.getWritableDatabase();
      localSQLiteDatabase.execSQL("drop table if exists car_manufacturer_table");
      localSQLiteDatabase.execSQL("drop table if exists car_serial_table");
      localSQLiteDatabase.execSQL("drop table if exists car_model_table");
      localSQLiteDatabase.execSQL("drop table if exists manufacturer_num_table");
      return;
    }
    catch (Exception localException)
    {
      Log.d("obdlog", Log.getStackTraceString(localException));
    }
  }
  
  /**
   * The column set mirrors obd_info_table in OBDCarSQLiteHelper. Serial and code are encrypted
   * before storing, and mCarInfo must be non-null.
   */
  private ContentProviderOperation.Builder buildInsertOperation(Uri paramUri, OBDBasicInfo paramOBDBasicInfo)
  {
    return ContentProviderOperation.newInsert(paramUri).withValue("obd_uid", Long.valueOf(paramOBDBasicInfo.mUid)).withValue("obd_sn", EncryptHelper.encrypt(paramOBDBasicInfo.mSN)).withValue("obd_code", EncryptHelper.encrypt(paramOBDBasicInfo.mSecretKey)).withValue("obd_bluetooth", paramOBDBasicInfo.mBTName).withValue("obd_buy_status", Integer.valueOf(paramOBDBasicInfo.mBuyStatus)).withValue("obd_car_brand", paramOBDBasicInfo.mCarInfo.mBrand).withValue("obd_car_serial", paramOBDBasicInfo.mCarInfo.mSeries).withValue("obd_car_type", paramOBDBasicInfo.mCarInfo.mType).withValue("obd_oil_num", paramOBDBasicInfo.mCarInfo.mOilNum).withValue("obd_brand_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mBrandId)).withValue("obd_serial_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mSeriesId)).withValue("obd_type_id", Long.valueOf(paramOBDBasicInfo.mCarInfo.mTypeId)).withValue("obd_model_year", paramOBDBasicInfo.mCarInfo.mModelYear).withValue("OBD_HW_VERSION", Float.valueOf(paramOBDBasicInfo.mHWVersion)).withValue("OBD_TPMS_STATE", Integer.valueOf(paramOBDBasicInfo.mIsTPMSEnable));
  }
  
  /**
   * Returns all matching rows mapped through OBDBasicInfo.FACTORY. The list is empty when nothing
   * matches, and null when the query or the mapping throws.
   */
  public List<OBDBasicInfo> getOBDInfo(Context paramContext, long paramLong, String paramString)
  {
    IxlaDexLog.d("AutoConnect", "getOBDInfo::sn = " + paramString);
    ObjectCursor localObjectCursor = null;
    String str = null;
    if (paramLong != -1L) {
      str = "obd_uid = " + paramLong;
    }
    if (paramString != null)
    {
      // The serial is replaced by its encrypted form so that it matches the stored value. The
      // filters are the same as in getOBDInfoCount.
      paramString = EncryptHelper.encrypt(paramString);
      if (str != null) {
        str = str + " AND obd_sn = '" + paramString + "'";
      } else {
        str = "obd_sn = '" + paramString + "'";
      }
    }
    List<OBDBasicInfo> localList = null;
    try
    {
      Cursor localCursor = paramContext.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, str, null, null);
      localObjectCursor = new ObjectCursor(localCursor, OBDBasicInfo.FACTORY);
      ArrayList<OBDBasicInfo> localArrayList = new ArrayList<OBDBasicInfo>();
      while (localObjectCursor.moveToNext()) {
        localArrayList.add((OBDBasicInfo)localObjectCursor.getModel());
      }
      localList = localArrayList;
    }
    catch (Exception localException1)
    {
      Log.e("obdlog", Log.getStackTraceString(localException1));
    }
    finally
    {
      if (localObjectCursor != null) {
        try
        {
          localObjectCursor.close();
        }
        catch (Exception localException2)
        {
          Log.e("obdlog", Log.getStackTraceString(localException2));
        }
      }
    }
    return localList;
  }
}
