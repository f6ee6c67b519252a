/*
 * Reads and writes OBD device records through the ContentResolver, and keeps one default record
 * under OBD_INFO_DEFALLT_URI apart from the per-user rows under OBD_INFO_URI. Serial numbers and
 * secret keys are stored in the form EncryptHelper.encrypt produces, so every lookup by sn
 * encrypts it before comparing. Inserts go through applyBatch with the single operation from
 * buildInsertOperation. The default-record update methods fall back to inserting when
 * getOBDDefaultInfo finds no default row. Failures are logged and turned into null, false, 0 or
 * -1, except where a method's comment says otherwise.
 */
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
  /**
   * Chains two lookups: the default record's mCarInfo.mTypeId selects a car model row, and the
   * first match is mapped into a Model. For example, a type id of 42 gives the selection
   * car_model_id = 42. Returns null when there is no default record, the record has no car info,
   * no row matches, or the query throws.
   */
  public Model getModelFromDefault(Context context)
  {
    OBDBasicInfo defaultInfo = getOBDDefaultInfo(context);
    if ((defaultInfo == null) || (defaultInfo.mCarInfo == null)) {
      return null;
    }
    String selection = "car_model_id = " + defaultInfo.mCarInfo.mTypeId;
    Cursor cursor = null;
    Model model = null;
    try
    {
      cursor = context.getContentResolver().query(OBDCarInfoProviderConfigs.CarModelImpl.CAR_MODEL_URI, OBDCarInfoProviderConfigs.carModel, selection, null, null);
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        Log.d("obdlog", "modelResult:" + cursor.getCount());
        // A fresh cursor sits before its first row, and getModel reads from the current position,
        // so this move is required first.
        cursor.moveToFirst();
        model = (Model)new ObjectCursor(cursor, new Model()).getModel();
      }
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    finally
    {
      if (cursor != null) {
        try
        {
          cursor.close();
        }
        catch (Exception e) {}
      }
    }
    return model;
  }
  
  /**
   * Writes the object with its mUid unchanged; the update methods set mUid to CACHE_UID before
   * calling here. Returns true only when applyBatch yields at least one result, and false on any
   * exception, including an authority that no provider is registered under.
   */
  public boolean insertDefaultOBDInfo(Context context, OBDBasicInfo obdBasicInfo)
  {
    try
    {
      ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
      operations.add(buildInsertOperation(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, obdBasicInfo).build());
      ContentProviderResult[] results = context.getContentResolver().applyBatch("com.tencent.obd.provider.OBDCarContentProvider", operations);
      if ((results != null) && (results.length > 0)) {
        return true;
      }
    }
    catch (RemoteException e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    catch (OperationApplicationException e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return false;
  }
  
  /**
   * Inserts only when getOBDInfoCount finds no row with this uid and serial, so a duplicate leaves
   * the table as it is and returns false. A uid of -1 or a null sn widens that duplicate check,
   * because the count drops those filters. A failed count query returns 0, so the insert is still
   * attempted.
   */
  public boolean insertOBDInfo(Context context, OBDBasicInfo obdBasicInfo)
  {
    boolean inserted = false;
    try
    {
      if (getOBDInfoCount(context, obdBasicInfo.mUid, obdBasicInfo.mSN) <= 0) {
        // -1234 is the uid of the default record
        if (obdBasicInfo.mUid == OBDCarProviderConfigs.CACHE_UID)
        {
          insertDefaultOBDInfo(context, obdBasicInfo);
          inserted = true;
        }
        else
        {
          ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
          operations.add(buildInsertOperation(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, obdBasicInfo).build());
          ContentProviderResult[] results = context.getContentResolver().applyBatch("com.tencent.obd.provider.OBDCarContentProvider", operations);
          if ((results != null) && (results.length > 0)) {
            inserted = true;
          }
        }
      }
    }
    catch (RemoteException e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    catch (OperationApplicationException e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return inserted;
  }
  
  /**
   * Deletes every per-user row whose obd_uid equals neither argument and returns the provider's
   * count, narrowed to int. For example, arguments 7 and 9 keep only the rows with uid 7 or 9.
   * Returns 0 if the delete throws.
   */
  public int deleteOBDInfo(Context context, long paramLong1, long paramLong2)
  {
    int j = 0;
    int i = j;
    try
    {
      String selection = "obd_uid != " + paramLong1 + " AND obd_uid != " + paramLong2;
      i = j;
      paramLong1 = context.getContentResolver().delete(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, selection, null);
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
   * Builds the filter from whichever keys are given: a uid of -1 skips the uid clause and a null
   * sn skips the serial clause, so (-1, null) counts every row. For example, uid 5 with sn "A1"
   * gives obd_uid = 5 AND obd_sn = '<encrypted A1>'. Returns 0 for no rows or a failed query.
   */
  public int getOBDInfoCount(Context context, long uid, String sn)
  {
    String selection = null;
    if (uid != -1L) {
      selection = "obd_uid = " + uid;
    }
    if (sn != null)
    {
      if (selection != null) {
        selection = selection + " AND obd_sn = '" + EncryptHelper.encrypt(sn) + "'";
      } else {
        selection = "obd_sn = '" + EncryptHelper.encrypt(sn) + "'";
      }
    }
    Log.d("obdlog", "where:" + selection);
    Cursor cursor = null;
    int i = 0;
    try
    {
      cursor = context.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, selection, null, null);
      if ((cursor != null) && (cursor.getCount() > 0)) {
        i = cursor.getCount();
      }
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    finally
    {
      if (cursor != null) {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
          Log.e("obdlog", Log.getStackTraceString(e));
        }
      }
    }
    return i;
  }
  
  public OBDBasicInfo getOBDDefaultInfo(Context context)
  {
    OBDBasicInfo defaultInfo = null;
    // Unlike the other readers, this query sits outside the try, so an exception thrown by the
    // query reaches the caller; only mapping and closing errors are caught. Only the first row is
    // read, and a null cursor or zero rows give null.
    Cursor cursor = context.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, OBDCarProviderConfigs.obdInfo, null, null, null);
    if (cursor != null) {
      try
      {
        if (cursor.getCount() > 0)
        {
          Log.d("obdlog", "default:" + cursor.getCount());
          cursor.moveToFirst();
          defaultInfo = (OBDBasicInfo)new ObjectCursor(cursor, new OBDBasicInfo()).getModel();
        }
      }
      catch (Exception e)
      {
        Log.e("obdlog", Log.getStackTraceString(e));
      }
      finally
      {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
          Log.e("obdlog", Log.getStackTraceString(e));
        }
      }
    }
    return defaultInfo;
  }
  
  public boolean hasDeviceNameInCacheList(Context context, String deviceName)
  {
    Cursor cursor = null;
    try
    {
      // The Bluetooth name is passed as a bound argument rather than concatenated into the
      // selection. Only OBD_INFO_URI is searched, and the method returns true when at least one
      // row there has that name.
      cursor = context.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, "obd_bluetooth =?", new String[] { deviceName }, null);
      if ((cursor != null) && (cursor.getCount() >= 1)) {
        return true;
      }
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return false;
  }
  
  /**
   * Returns -1 for null input or a failed update, 1 when no default record existed and the insert
   * succeeded, and otherwise the provider's updated-row count. Only the eight car columns change;
   * the serial, key, Bluetooth name and other stored fields of the default row are kept. A null
   * mCarInfo throws inside the try and yields -1.
   */
  public int updateOBDDefaultBrandInfo(Context context, OBDBasicInfo obdBasicInfo)
  {
    if (obdBasicInfo == null) {
      return -1;
    }
    if (getOBDDefaultInfo(context) == null)
    {
      // This overwrites mUid on the caller's own object, so the caller sees the new uid after the
      // method returns.
      obdBasicInfo.mUid = OBDCarProviderConfigs.CACHE_UID;
      if (insertDefaultOBDInfo(context, obdBasicInfo)) {
        return 1;
      }
      return -1;
    }
    int i = -1;
    try
    {
      ContentValues values = new ContentValues();
      values.put("obd_car_brand", obdBasicInfo.mCarInfo.mBrand);
      values.put("obd_car_serial", obdBasicInfo.mCarInfo.mSeries);
      values.put("obd_car_type", obdBasicInfo.mCarInfo.mType);
      values.put("obd_oil_num", obdBasicInfo.mCarInfo.mOilNum);
      values.put("obd_brand_id", Long.valueOf(obdBasicInfo.mCarInfo.mBrandId));
      values.put("obd_serial_id", Long.valueOf(obdBasicInfo.mCarInfo.mSeriesId));
      values.put("obd_type_id", Long.valueOf(obdBasicInfo.mCarInfo.mTypeId));
      values.put("obd_model_year", obdBasicInfo.mCarInfo.mModelYear);
      i = context.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, values, null, null);
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return i;
  }
  
  /**
   * Follows the same result rules as updateOBDDefaultBrandInfo, but rewrites every column
   * buildInsertOperation writes except obd_uid. It encrypts sn and the secret key the same way, so
   * later lookups by serial still match.
   */
  public int updateOBDDefaultInfo(Context context, OBDBasicInfo obdBasicInfo)
  {
    if (obdBasicInfo == null) {
      return -1;
    }
    if (getOBDDefaultInfo(context) == null)
    {
      obdBasicInfo.mUid = OBDCarProviderConfigs.CACHE_UID;
      if (insertDefaultOBDInfo(context, obdBasicInfo)) {
        return 1;
      }
      return -1;
    }
    int i = -1;
    try
    {
      ContentValues values = new ContentValues();
      values.put("obd_sn", EncryptHelper.encrypt(obdBasicInfo.mSN));
      values.put("obd_code", EncryptHelper.encrypt(obdBasicInfo.mSecretKey));
      values.put("obd_bluetooth", obdBasicInfo.mBTName);
      values.put("obd_buy_status", Integer.valueOf(obdBasicInfo.mBuyStatus));
      values.put("obd_car_brand", obdBasicInfo.mCarInfo.mBrand);
      values.put("obd_car_serial", obdBasicInfo.mCarInfo.mSeries);
      values.put("obd_car_type", obdBasicInfo.mCarInfo.mType);
      values.put("obd_oil_num", obdBasicInfo.mCarInfo.mOilNum);
      values.put("obd_brand_id", Long.valueOf(obdBasicInfo.mCarInfo.mBrandId));
      values.put("obd_serial_id", Long.valueOf(obdBasicInfo.mCarInfo.mSeriesId));
      values.put("obd_type_id", Long.valueOf(obdBasicInfo.mCarInfo.mTypeId));
      values.put("obd_model_year", obdBasicInfo.mCarInfo.mModelYear);
      values.put("OBD_HW_VERSION", Float.valueOf(obdBasicInfo.mHWVersion));
      values.put("OBD_TPMS_STATE", Integer.valueOf(obdBasicInfo.mIsTPMSEnable));
      i = context.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, values, null, null);
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return i;
  }
  
  /**
   * Changes only OBD_TPMS_STATE and has no insert fallback, unlike the other two default-update
   * methods. Returns -1 if the update throws.
   */
  public int updateOBDDefaultInfoIsTPMSInstall(Context context, boolean tpmsInstalled)
  {
    int i = -1;
    try
    {
      ContentValues values = new ContentValues();
      values.put("OBD_TPMS_STATE", Boolean.valueOf(tpmsInstalled));
      i = context.getContentResolver().update(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, values, null, null);
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    return i;
  }
  
  /**
   * Bypasses the ContentResolver and uses the provider's static database helper directly to drop
   * the four car lookup tables; obd_info_table is not touched. The "if exists" clause keeps each
   * statement harmless when a table is already gone. Any failure, including a null helper, is only
   * logged.
   */
  public void dropCarTable()
  {
    try
    {
      SQLiteDatabase db = OBDCarContentProvider.mOBDCarSQLiteHelper.getWritableDatabase();
      db.execSQL("drop table if exists car_manufacturer_table");
      db.execSQL("drop table if exists car_serial_table");
      db.execSQL("drop table if exists car_model_table");
      db.execSQL("drop table if exists manufacturer_num_table");
      return;
    }
    catch (Exception e)
    {
      Log.d("obdlog", Log.getStackTraceString(e));
    }
  }
  
  /**
   * Maps an OBDBasicInfo onto obd_info_table's columns, encrypting sn and the secret key. mCarInfo
   * must be non-null; otherwise the NullPointerException lands in the calling method's catch.
   */
  private ContentProviderOperation.Builder buildInsertOperation(Uri uri, OBDBasicInfo obdBasicInfo)
  {
    return ContentProviderOperation.newInsert(uri).withValue("obd_uid", Long.valueOf(obdBasicInfo.mUid)).withValue("obd_sn", EncryptHelper.encrypt(obdBasicInfo.mSN)).withValue("obd_code", EncryptHelper.encrypt(obdBasicInfo.mSecretKey)).withValue("obd_bluetooth", obdBasicInfo.mBTName).withValue("obd_buy_status", Integer.valueOf(obdBasicInfo.mBuyStatus)).withValue("obd_car_brand", obdBasicInfo.mCarInfo.mBrand).withValue("obd_car_serial", obdBasicInfo.mCarInfo.mSeries).withValue("obd_car_type", obdBasicInfo.mCarInfo.mType).withValue("obd_oil_num", obdBasicInfo.mCarInfo.mOilNum).withValue("obd_brand_id", Long.valueOf(obdBasicInfo.mCarInfo.mBrandId)).withValue("obd_serial_id", Long.valueOf(obdBasicInfo.mCarInfo.mSeriesId)).withValue("obd_type_id", Long.valueOf(obdBasicInfo.mCarInfo.mTypeId)).withValue("obd_model_year", obdBasicInfo.mCarInfo.mModelYear).withValue("OBD_HW_VERSION", Float.valueOf(obdBasicInfo.mHWVersion)).withValue("OBD_TPMS_STATE", Integer.valueOf(obdBasicInfo.mIsTPMSEnable));
  }
  
  /**
   * Uses the same filter rules as getOBDInfoCount, but maps every matching row through
   * OBDBasicInfo.FACTORY. Returns an empty list when nothing matches and null only when the query
   * or mapping throws, so callers must handle both cases.
   */
  public List<OBDBasicInfo> getOBDInfo(Context context, long uid, String sn)
  {
    IxlaDexLog.d("AutoConnect", "getOBDInfo::sn = " + sn);
    ObjectCursor objectCursor = null;
    String selection = null;
    if (uid != -1L) {
      selection = "obd_uid = " + uid;
    }
    if (sn != null)
    {
      sn = EncryptHelper.encrypt(sn);
      if (selection != null) {
        selection = selection + " AND obd_sn = '" + sn + "'";
      } else {
        selection = "obd_sn = '" + sn + "'";
      }
    }
    List<OBDBasicInfo> infoList = null;
    try
    {
      Cursor cursor = context.getContentResolver().query(OBDCarProviderConfigs.OBDBaseInfoImpl.OBD_INFO_URI, OBDCarProviderConfigs.obdInfo, selection, null, null);
      objectCursor = new ObjectCursor(cursor, OBDBasicInfo.FACTORY);
      ArrayList<OBDBasicInfo> infos = new ArrayList<OBDBasicInfo>();
      while (objectCursor.moveToNext()) {
        infos.add((OBDBasicInfo)objectCursor.getModel());
      }
      infoList = infos;
    }
    catch (Exception e)
    {
      Log.e("obdlog", Log.getStackTraceString(e));
    }
    finally
    {
      if (objectCursor != null) {
        try
        {
          objectCursor.close();
        }
        catch (Exception e)
        {
          Log.e("obdlog", Log.getStackTraceString(e));
        }
      }
    }
    return infoList;
  }
}
