/*
 * Holds one OBD device record and can rebuild it from a provider Cursor row. The shared FACTORY
 * instance acts as the ICursorCreator: createFormCursor reads each column by name into a new
 * OBDBasicInfo and its CarInfo. The same fields are filled from server data by
 * OBDAccountServiceHelper and sent to the server by UpdateOBDInfoCommand.
 */
package com.tencent.obd.acount.data;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;
import com.tencent.obd.util.EncryptHelper;

/**
 * 设备信息
 */
public class OBDBasicInfo implements ICursorCreator<OBDBasicInfo>{

    /**
     * Values for mBuyStatus.
     */
    public final static int BUY_STATE_NOT_BUY = 0;
    public final static int BUY_STATE_BUY = 1;

    /**
     * Used to call createFormCursor; each call returns a new instance, not FACTORY itself.
     */
    public static final OBDBasicInfo FACTORY = new OBDBasicInfo();

    /** 蓝牙名 */
    public String mBTName;
    /** 购买状态 */
    public int mBuyStatus;
    /** 密钥 */
    public String mSecretKey;
    /** 序列号 */
    public String mSN;
    /** 车辆信息 */
    public CarInfo mCarInfo;
    /** obd硬件版本 */
    public float mHWVersion = 1f;

    /** 轮胎气压监测状态 */
	public int mIsTPMSEnable = 0;

    /**
     * Account the record belongs to; the helper stores either the server uid or
     * OBDCarProviderConfigs.CACHE_UID here.
     */
    public long mUid;

    @Override
    public OBDBasicInfo createFormCursor(Cursor cursor) {
        OBDBasicInfo info = new OBDBasicInfo();
        info.mUid = cursor.getLong(cursor.getColumnIndex("obd_uid"));
        // The serial number and key are stored encrypted and decrypted on read; the other text
        // columns are read as stored.
        info.mSN = EncryptHelper.decrypt(cursor.getString(cursor.getColumnIndex("obd_sn")));
        info.mSecretKey = EncryptHelper.decrypt(cursor.getString(cursor.getColumnIndex("obd_code")));
        info.mBTName = cursor.getString(cursor.getColumnIndex("obd_bluetooth"));
        info.mBuyStatus = cursor.getInt(cursor.getColumnIndex("obd_buy_status"));
        info.mHWVersion = cursor.getFloat(cursor.getColumnIndex("OBD_HW_VERSION"));
		info.mIsTPMSEnable = cursor.getInt(cursor.getColumnIndex("OBD_TPMS_STATE"));

        // A CarInfo is always created here, even when the car columns are empty, unlike records
        // built from server data; the stored oil number replaces the field's default.
        CarInfo carInfo = new CarInfo();
        carInfo.mBrand = cursor.getString(cursor.getColumnIndex("obd_car_brand"));
        carInfo.mSeries = cursor.getString(cursor.getColumnIndex("obd_car_serial"));
        carInfo.mType = cursor.getString(cursor.getColumnIndex("obd_car_type"));
        carInfo.mOilNum = cursor.getString(cursor.getColumnIndex("obd_oil_num"));
        carInfo.mBrandId = cursor.getLong(cursor.getColumnIndex("obd_brand_id"));
        carInfo.mSeriesId = cursor.getLong(cursor.getColumnIndex("obd_serial_id"));
        carInfo.mTypeId = cursor.getLong(cursor.getColumnIndex("obd_type_id"));
        carInfo.mModelYear = cursor.getString(cursor.getColumnIndex("obd_model_year"));
        info.mCarInfo = carInfo;

        return info;
    }
}
