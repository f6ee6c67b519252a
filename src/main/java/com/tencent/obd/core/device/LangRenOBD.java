/*
 * Adapts an OBD unit, reached over an IConnection and carried by the library Function object, to
 * the OBDDevice contract. connect must run first, because it builds the device field over the
 * connection's streams and every later call goes through that object. Most methods check the
 * shared mState under mStateLock, return a sentinel when it is 1000, and then call the device
 * inside retry loops. In those loops a CommTimeOut is retried and any other IOException becomes an
 * OBDConnectException. Raw records are converted into the app's data types, with costs derived
 * from getOilPrice. Polling getInstantData also advances engine, drive and protocol state fields
 * and broadcasts only when one of them changes.
 */
package com.tencent.obd.core.device;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.zenrimex.Comm.CommTimeOut;
import com.zenrimex.Function.BTAudioFMStatus;
import com.zenrimex.Function.DTC;
import com.zenrimex.Function.DataStream;
import com.zenrimex.Function.FlashData;
import com.zenrimex.Function.Function;
import com.zenrimex.Function.FusionData;
import com.zenrimex.Function.GsensorData;
import com.zenrimex.Function.InsertRouteData;
import com.zenrimex.Function.Route;
import com.zenrimex.Function.StatusAndProtocol;
import com.zenrimex.Function.TpmsValue;
import com.zenrimex.Function.Tps;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.OBDConnectException;
import com.tencent.obd.core.OBDIntentService;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.connect.IConnection;
import com.tencent.obd.core.data.BrandNum;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.core.data.RawFusionData;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.data.SensorData;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDTroubleProviderHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides returning data, many calls update inherited fields such as mState, mEngineState,
 * mDriveState, mProtocolState, mSN, mSNMD5, mHWVerison, mIsFMEnabel and mFMCurrentValue, so a
 * successful call also refreshes these cached values for other readers.
 */
public class LangRenOBD extends OBDDevice {
    private static final String TAG = LangRenOBD.class.getSimpleName();

    /**
     * Null until connect succeeds, and replaced by a new instance on each successful connect.
     * Every other device method dereferences it, so calling them before connect throws
     * NullPointerException.
     */
    private com.zenrimex.Function.Function device;
    public static final long ILLEGAL_TIME = 31334400L;
    /**
     * Used only by getSafeLevel to map the trouble codes of a route to stored trouble records with
     * system levels.
     */
    private OBDTroubleProviderHelper troubleProviderHelper;
    /**
     * Section fuel reading from the previous getInstantData poll, used to price only the fuel
     * added since then. It starts at 0, so the first poll prices the whole section reading.
     */
    private float lastOilConsumption;
    int lastStatus = 0;
    /**
     * Wall-clock milliseconds of the last fusion sample converted in getFusionData, kept across
     * calls so the logged gap spans call boundaries. Because it starts at 0, the first logged gap
     * equals the current time value.
     */
    long lastFusionTime = 0;

    /**
     * Stores connection type 2, which getConnectionType returns unchanged. The device is not
     * created here, so connect must be called before any other operation.
     */
    public LangRenOBD(IConnection connection) {
        super(connection);
        mConnectionType = 2;
        troubleProviderHelper=new OBDTroubleProviderHelper();
    }

    /**
     * Returns -1 when already disconnected, when the device returns no status, or when it reports
     * connect status 0. Returns 0 when a protocol other than 255 is reported and -2 when 255 is
     * reported. A CommTimeOut is retried for up to three attempts, and if the third attempt also
     * times out an OBDConnectException is thrown. Any other IOException throws on the spot.
     */
    @Override
    public int checkProtocolStatus(Context context) throws OBDConnectException {
        int ret = -1;

        IxlaDexLog.i("AutoConnect", "LangRenOBD::checkProtocolStatus::begin");

        // Reading mState under mStateLock keeps this check consistent with setConnectState calls
        // from other threads.
        synchronized (mStateLock) {
            // 1000: disconnected
            if (mState == 1000) {
                IxlaDexLog.i("AutoConnect", "LangRenOBD::checkProtocolStatus::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // 3 times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                // Every non-exceptional outcome of this read returns from the method, so the loop
                // only repeats after a CommTimeOut.
                StatusAndProtocol statusProtocolMold = device.readCurrentLinkStateProtocolMold();
                if (null == statusProtocolMold) {
                    IxlaDexLog.i(TAG, "init::end::ret = " + ret);
                    return ret;
                }

                IxlaDexLog.i(TAG, "init::readCurrentLinkStateProtocolMold::status = " + statusProtocolMold.getConnectStatus() + " protocol = " + statusProtocolMold.getProtocol());

                if (statusProtocolMold.getConnectStatus() == 0) {//not connect
                    IxlaDexLog.i(TAG, "init::end::ret = " + ret);
                    return ret;
                }

                // 255 means no usable protocol
                if (255 != statusProtocolMold.getProtocol()) {
                    return 0;
                }

                ret = -2;
                IxlaDexLog.i(TAG, "init::end::ret = " + ret);
                return ret;
            } catch (CommTimeOut e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
            } catch (IOException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.i(TAG, "init::end::ret = " + ret);
        throw new OBDConnectException();
    }

    /**
     * Pushes the stored car profile to the device, then syncs its clock and marks the device
     * connected. Returns 0 on success and -1 when already disconnected. Timeouts are retried for
     * up to three attempts and then an OBDConnectException is thrown, and any other IOException
     * throws at once after tracking a failure event. When no default car profile exists,
     * configuration is skipped but the clock sync and setConnected still run.
     */
    @Override
    public int init() throws OBDConnectException {

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.i(TAG, "LangRenOBD::init::failed::mState == STATE_DISCONNECT");
                return -1;
            }
        }

        int ret = 0;
        //3 times
        int retry = 3;
        while (retry > 0) {
            long timeBegin = System.currentTimeMillis();

            retry--;
            try {
                // Fresh helpers are built on each attempt. The first reads the default OBD
                // profile, and the second looks up brand, model and series tables for that car.
                OBDCarProviderHelper providerHelper = new OBDCarProviderHelper();
                OBDCarInfoProviderHelper providerHelper1 = new OBDCarInfoProviderHelper();

                OBDBasicInfo basicInfo = providerHelper.getOBDDefaultInfo(MapApplication.getContext());
                if (null != basicInfo && null != basicInfo.mCarInfo) {

                    BrandNum brandNum = providerHelper1.getBrandNum(MapApplication.getContext(), basicInfo.mCarInfo.mBrand, basicInfo.mCarInfo.mSeries);
                    // Integer.valueOf parses the stored oil number, so it must be numeric or a
                    // NumberFormatException escapes, since that exception is not caught here. An
                    // oil number of 0 selects engine mold 1, and any other value selects 0.
                    int engineModel = (0 == Integer.valueOf(basicInfo.mCarInfo.mOilNum)) ? 1 : 0;
                    device.setEngineMold(engineModel);

                    long timeEngineMold = System.currentTimeMillis();
                    IxlaDexLog.d(TAG, "init::TIME::setEngineMold = " + (timeEngineMold - timeBegin));

                    // With no brand table match, brand and type are both set to 0 rather than left
                    // at whatever the device already held.
                    if (null != brandNum) {
                        device.setVehicleBrand(brandNum.getBrandNum());
                        device.setVehicleType(brandNum.getModelNum());

                        IxlaDexLog.d(TAG, "LangRenOBD::init()::engineMode = " + engineModel +
                                " VehicleBrand = " + brandNum.getBrandNum() + " VehicleType = " + brandNum.getModelNum());
                    } else {
                        device.setVehicleBrand(0);
                        device.setVehicleType(0);
                    }

                    long timeVechileBrand = System.currentTimeMillis();
                    IxlaDexLog.d(TAG, "init::TIME::setVehicleBrand = " + (timeVechileBrand - timeEngineMold));

                    Model model = providerHelper1.getModel(MapApplication.getContext(), basicInfo.mCarInfo.mTypeId);
                    if (null != model) {
                        // The model's displacement is parsed from its string form with
                        // Float.valueOf. It is only sent when a model row exists for the stored
                        // type id.
                        float displacement = Float.valueOf(model.getFEngineDisplacement());
                        IxlaDexLog.d(TAG, "LangRenOBD::init()::displacement = " + displacement);
                        device.setDisplacement(displacement);
                    }

                    long timeModel = System.currentTimeMillis();
                    IxlaDexLog.d(TAG, "init::TIME::setVehicleBrand = " + (timeModel - timeVechileBrand));


                    //set TPMS threshold value
                    if (null != basicInfo) {
                        // Tire thresholds are set only when the stored hardware version equals
                        // exactly 2.0 and TPMS is enabled, because the comparison is an exact
                        // float equality.
                        if (basicInfo.mHWVersion == 2.0f && 1 == basicInfo.mIsTPMSEnable) {
                            Serial serial = providerHelper1.getSerial(MapApplication.getContext(), basicInfo.mCarInfo.mSeriesId);
                            if (null != serial) {
                                int pressure = serial.getTirePressure();
                                // The series holds a nominal pressure and a percentage tolerance.
                                // For example, pressure 200 with ratio 50 gives 0.5, so the high
                                // threshold is (int)(200*1.5)=300 and the low threshold is
                                // (int)(200*0.5)=100. The casts truncate toward zero.
                                float ratio = (float) serial.getTireFloatRatio() / 100.0f;

                                device.setTpmsHighPressure((int) (pressure * (1 + ratio)));
                                device.setTpmsLowPressure((int) (pressure * (1 - ratio)));

                                IxlaDexLog.d("LangRenOBD", "init()::pressure = " + pressure + " ratio =" +
                                        ratio + "setTpmsHighPressure = " + (int) (pressure * (1 + ratio)) + " setTpmsLowPressure = " + (int) (pressure * (1 - ratio)));
                            }
                        }
                    }
                }

                // These read-backs only feed the log, but each one is still a device round trip
                // that can time out and trigger a retry of the whole attempt.
                IxlaDexLog.d("LangRenOBD", "init()::readEngineMold = " + device.readEngineMold() +
                        " readVehicleBrand = " + device.readVehicleBrand() + " readVehicleType = " + device.readVehicleType() +
                        " readDisplacement = " + device.readDisplacement());

                // syncTime runs before setConnected, so the device is marked connected only after
                // its clock has been set.
                device.syncTime();

                setConnected();

                StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_INIT_SUCCESS);

                long timeEnd = System.currentTimeMillis();
                IxlaDexLog.d(TAG, "init::TIME::END = " + (timeEnd - timeBegin));
                return ret;
            } catch (CommTimeOut e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
            } catch (IOException e) {
                StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_INIT_FAILED);

                IxlaDexLog.e(TAG, e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        throw new OBDConnectException();
    }

    @Override
    public String readSN() throws OBDConnectException {
        IxlaDexLog.iw("CONNECT", "LangRenOBD::readSN::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("CONNECT", "LangRenOBD::readSN::failed::mState == STATE_DISCONNECT");
                return null;
            }
        }

        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;

            try {
                int retry = 3;
                while (retry > 0) {
                    retry--;

                    try {
                        mSN = device.readSN();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("CONNECT", e.getMessage(), e);
                        if (retry <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }
                if (isSNCorrect(mSN)) {
                    break;
                }
            } catch (IOException e) {
                IxlaDexLog.ew("CONNECT", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("CONNECT", "LangRenOBD::readSN::end::sn = " + mSN);
        return mSN;
    }

    /**
     * Accepts a serial only when it is non-empty and begins with the prefix "lubao". For example,
     * "lubao123" passes, while null, "" and "xlubao" fail.
     */
    private boolean isSNCorrect(String sn) {
        if (TextUtils.isEmpty(sn)) {
            IxlaDexLog.d("CONNECT", "LangRenOBD::isSNCorrect::sn " + sn + " false");
            return false;
        } else if (!sn.startsWith("lubao")) {
            IxlaDexLog.d("CONNECT", "LangRenOBD::isSNCorrect::sn " + sn + " false");
            return false;
        }

        return true;
    }

    @Override
    public InstantData getInstantData(Context ctx) throws OBDConnectException {

        // three times
        DataStream dataStream = null;
        int retry = 3;
        InstantData instantData = null;
        while (retry > 0) {
            retry--;
            try {
                dataStream = device.readDataStream();
            } catch (CommTimeOut e) {
                IxlaDexLog.e("CONNECT", e.getMessage(), e);
                if (retry <= 0) {
                    setConnectState(1000);// 蓝牙连接断开
                    throw new OBDConnectException();
                }
                continue;
            } catch (IOException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                setConnectState(1000);// 蓝牙连接断开
                throw new OBDConnectException();
            }
            break;
        }

        if (null != dataStream) {

            instantData = new InstantData();
            if (dataStream.isReadAllTime()) {
                instantData.mAllTime = dataStream.getAllTime();
            } else {
                instantData.mAllTime = -1;
            }

            // Prefers the dynamic fuel figure and falls back to the static one, so this field is
            // always filled whenever a stream is present.
            if (dataStream.isReadDynamicFuel()) {
                instantData.mInstantOilConsumption = dataStream.getDynamicFuel();
            } else {
                instantData.mInstantOilConsumption = dataStream.getStaticFuel();
            }

            if (dataStream.isReadStageFuel()) {
                instantData.mSectionOilConsumption = dataStream.getStageFuel();
            }
            // Cost covers only the fuel added since the previous poll, and it must be computed
            // before lastOilConsumption is overwritten on the next line. For example, with a
            // previous reading of 1000, a section reading of 1500 and price 7, the cost is
            // (1500-1000)/1000*7 = 3.5. A section reading lower than the previous one gives a
            // negative cost.
            instantData.mInstantOilCost = (instantData.mSectionOilConsumption - lastOilConsumption) / 1000.0F * getOilPrice();
            lastOilConsumption = instantData.mSectionOilConsumption;
            // Cost of the whole section so far: section fuel divided by 1000, times the current
            // oil price.
            instantData.mSectionOilCost = (instantData.mSectionOilConsumption / 1000.0F) * getOilPrice();

            if (dataStream.isReadPhasemileage()) {
                instantData.mSectionMileage = dataStream.getPhasemileage();
            }

            if (dataStream.isReadSpeed()) {
                instantData.mRunningSpeed = dataStream.getSpeed();
            } else {
                instantData.mRunningSpeed = -1;
            }

            if (dataStream.isReadRpm()) {
                instantData.mEngineRotateSpeed = dataStream.getRpm();
            } else {
                instantData.mEngineRotateSpeed = -1;
            }

            if (dataStream.isReadWaterTemperature()) {
                instantData.mWaterTemperature = dataStream.getWaterTemperature();
            }

            if (dataStream.isReadVoltage()) {
                instantData.mBatteryVoltage = dataStream.getVoltage();
            }

            if (dataStream.isReadSensorNum()) {
                instantData.mSensorType = dataStream.getIsSensor();
            }

            if (dataStream.isReadThrottlePercentage()) {
                instantData.mThrottlePercentage = dataStream.getThrottlePercentage();
            }

            if (dataStream.isReadEngineLoad()) {
                instantData.mEngineLoad = dataStream.getEngineLoad();
            }

            if (dataStream.isReadMassAirFlow()) {
                instantData.mMassAirFlow = dataStream.getMassAirFlow();
            }

            // CO2 is the section fuel reading scaled by the constant 785, so it rises and falls
            // together with mSectionOilConsumption.
            instantData.mCO2 = instantData.mSectionOilConsumption * 785.0F;
            processEngineState(ctx, instantData);
            processDriveState(ctx, instantData);
            processProtocolState(ctx, instantData);
            IxlaDexLog.d("ID", "LangRenOBD::getInstantData()::instantData = " + instantData.toString());
        }

        return instantData;
    }

    /**
     * Moves mEngineState between 100 and 101 and broadcasts only on a change. Repeated polls in
     * the same state send nothing, and if the field holds any other value neither branch changes
     * it.
     */
    private void processEngineState(Context context, InstantData instantData) {
        // engine state: 100 on, 101 off
        if (instantData.isRouteEnd()) {
            if (100 == mEngineState) {
                mEngineState = 101;
                EngineStateBroadcast.getInstance().sendEngineState(context, EngineStateBroadcast.ENGINE_STATE_OFF);

                IxlaDexLog.i(TAG, "processEngineState::sendEngineStateBroadcast::ENGINE_STATE_OFF");
            }
        } else {
            if (101 == mEngineState) {
                mEngineState = 100;
                EngineStateBroadcast.getInstance().sendEngineState(context, EngineStateBroadcast.ENGINE_STATE_ON);

                IxlaDexLog.i(TAG, "processEngineState::sendEngineStateBroadcast::ENGINE_STATE_ON");
            }
        }
    }

    /**
     * Moves mProtocolState between 301 and 302 and broadcasts only on a change. On recovery from
     * 302 to 301 it also starts OBDIntentService to read trouble codes locally, with the server
     * query flag set to false.
     */
    private void processProtocolState(Context context, InstantData instantData) {
        // protocol state: 301 on, 302 off
        if (instantData.isProtocolFailed()) {
            if (301 == mProtocolState) {
                mProtocolState = 302;
                ProtocolStateBroadcast.getInstance().sendProtocolState(context, ProtocolStateBroadcast.PROTOCOL_STATE_OFF);

                IxlaDexLog.i(TAG, "processEngineState::sendEngineStateBroadcast::PROTOCOL_STATE_OFF");
            }
        } else {
            if (302 == mProtocolState) {
                mProtocolState = 301;
                ProtocolStateBroadcast.getInstance().sendProtocolState(context, ProtocolStateBroadcast.PROTOCOL_STATE_ON);

                IxlaDexLog.i(TAG, "processEngineState::sendEngineStateBroadcast::ENGINE_STATE_ON");

                Intent intent = new Intent(context, OBDIntentService.class)
                        .putExtra("com.tencent.ixladex.EXTRA_IS_NEED_QUERY_FROM_SERVER", false)
                        .setAction("com.tencent.ixladex.extra.ACTION_READ_TROUBLE_CODE");
                context.startService(intent);
            }
        }
    }

    /**
     * A speed of zero or less counts as stopped, and that includes the -1 set when speed was not
     * read. mDriveState moves between 201 and 202, and a broadcast is sent only on a change.
     */
    private void processDriveState(Context context, InstantData instantData) {
        // drive state: 201 stopped, 202 moving
        if (0 >= instantData.mRunningSpeed) {
            if (202 == mDriveState) {
                mDriveState = 201;
                DriveStateBroadcast.getInstance().sendDriveState(context, DriveStateBroadcast.DRIVING_STATE_STOP);

                IxlaDexLog.i(TAG, "processDriveState::sendDriveStateBroadcast::DRIVING_STATE_STOP");
            }
        } else {
            if (201 == mDriveState) {
                mDriveState = 202;
                DriveStateBroadcast.getInstance().sendDriveState(context, DriveStateBroadcast.DRIVING_STATE_RUNNING);

                IxlaDexLog.i(TAG, "processDriveState::sendDriveStateBroadcast::DRIVING_STATE_MOVING");
            }
        }
    }


    @Override
    public List<TroubleCode> getTroubleCode() throws OBDConnectException {
        IxlaDexLog.d("TC", "getTroubleCode");

        // three times.
        ArrayList<DTC> data = null;
        int retry = 3;
        while (retry > 0) {
            retry--;
            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        data = device.readDTC();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("TC", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }
                if (null != data) {
                    break;
                }
            } catch (IOException e) {
                IxlaDexLog.e("TC", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        if (null == data) {
            IxlaDexLog.d("TC", "getTroubleCode::data == null");
            return null;
        }

        List<TroubleCode> troubleCodes = buildTroubleCodes(data);

        return troubleCodes;
    }

    /**
     * Keeps the first code for each name and drops later ones with the same name. For example, ids
     * decoding to P0100, P0100 and C0123 yield two codes. The lookup uses List.contains, so the
     * cost grows with the square of the list size.
     */
    private List<TroubleCode> buildTroubleCodes(ArrayList<DTC> data) {
        List<TroubleCode> troubleCodes = new ArrayList<TroubleCode>();
        List<String> names = new ArrayList<String>();
        for (DTC dtc : data) {
            TroubleCode code = buildTroubleCode(dtc);
            IxlaDexLog.d("TC", "LangRenOBD::buildTroubleCodes::code Name = "
                    + code.mName + " DTCType = " + dtc.getDTCtype());
            if (!names.contains(code.mName)) {
                names.add(code.mName);
                troubleCodes.add(code);
            }
        }
        return troubleCodes;
    }

    /**
     * Only the name is taken from the library DTC, and the protocol type and system code are
     * always 0.
     */
    private TroubleCode buildTroubleCode(DTC dtc) {
        TroubleCode code = new TroubleCode();
        code.mName = toDtcString(dtc.getDTCid());
        code.mProtocolType = 0;
        code.mSystemCode = 0;
        return code;
    }

    /**
     * The top two bits of the 16-bit id select the letter (0 for P, 1 for C, 2 for B, 3 for U),
     * and the low 14 bits become hex padded to four digits. For example, 0x4123 >> 14 = 1 gives
     * "C", and 0x123 becomes "123", which is padded to "C0123". A negative id matches no case, so
     * no letter is added.
     */
    private String toDtcString(int translatedDtc) {
        StringBuilder builder = new StringBuilder();
        switch (translatedDtc >> 14) {
            case 0:
                builder.append("P");
                break;
            case 1:
                builder.append("C");
                break;
            case 2:
                builder.append("B");
                break;
            case 3:
                builder.append("U");
                break;
        }
        String value = Integer.toHexString(translatedDtc & 0x3fff);
        if (value.length() == 1) {
            builder.append("000");
        } else if (value.length() == 2) {
            builder.append("00");
        } else if (value.length() == 3) {
            builder.append("0");
        }
        return builder.append(value).toString();
    }

    @Override
    public int clearTroubleCode() {
        int result = -1;

        // not allowed while the engine is on
        if (100 == mEngineState) {
            return result;
        }

        //three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;
            try {
                result = device.clearDTC();
                if (-1 != result) {
                    break;
                }
            } catch (IOException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                break;
            }
        }

        return result;
    }

    @Override
    public String getDeviceName() {
        return mDeviceName;
    }

    @Override
    public int getConnectionType() {
        return mConnectionType;
    }

    @Override
    public List<RouteHead> readRouteHeads(long beginID, int querySize, boolean isLatest) throws OBDConnectException {
        // three times
        ArrayList<FlashData> fDatas = null;
        int retry = 3;
        while (retry > 0) {
            retry--;
            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;

                    long timeGetFlashData = System.currentTimeMillis();

                    try {
                        fDatas = device.readFlashData(beginID, isLatest ? 0 : 1, querySize);
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("HD", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }

                        // Elapsed time is only logged on the timeout path, so it measures how long
                        // the failed read waited.
                        long timeGetFlashDataEND = System.currentTimeMillis();
                        IxlaDexLog.d("HD", "LangRenOBD::readRouteHeads::readFlashData::cost time = " + (timeGetFlashDataEND - timeGetFlashData));

                        continue;
                    }
                    break;
                }
                if (null != fDatas) {
                    break;
                }
            } catch (IOException e) {
                IxlaDexLog.e("HD", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        if (null == fDatas) {
            IxlaDexLog.d("HD", "LangRenOBD::readRouteHeads::readFlashData::null == fDatas");
            return null;
        }

        List<RouteHead> routeHeads = buildRouteHeads(fDatas);

        return routeHeads;
    }

    /**
     * Turns each flash record into a RouteHead and derives averages, costs, sensor events,
     * deduplicated trouble codes, a safe level and throttle statistics. Each record must carry a
     * route, a sensor list and a DTC list, because those are dereferenced without null checks.
     */
    private List<RouteHead> buildRouteHeads(List<FlashData> fDatas) {
        List<RouteHead> routeHeads = new ArrayList<RouteHead>();

        for (FlashData fData : fDatas) {
            Route route = fData.getRoute();
            RouteHead routeHead = new RouteHead();

            routeHead.mRouteId = route.getRouteID();
            // Routes are stamped with the logged-in account's uid, or -1 when the account manager
            // reports no login.
            if (UserAccountManager.getInstance().isLoginedQQ()) {
                routeHead.mUid = UserAccountManager.getInstance().getUID();
            } else {
                routeHead.mUid = -1;
            }
            routeHead.mSN = getSN();
            routeHead.mRouteMileage = route.getRouteMileage();
            routeHead.mOilConsumption = route.getRouteFuel();
            routeHead.mTopSpeed = route.getRouteMaxSpeed();
            routeHead.mStartTime = route.getRouteStartTime();
            routeHead.mEndTime = route.getRouteOverTime();
            // An end time at or before the start gives average speed 0 and avoids dividing by zero
            // or a negative span. Otherwise mileage is scaled by 3.6 and divided by the span, then
            // truncated to int. For example, mileage 10000 over a span of 1000 gives 36.
            if (routeHead.mEndTime <= routeHead.mStartTime) {
                routeHead.mAverageSpeed = 0;
            } else {
                routeHead.mAverageSpeed = (int) (routeHead.mRouteMileage * 3.6 / (routeHead.mEndTime - routeHead.mStartTime));
            }

            // Zero mileage gives 0 to avoid division by zero. Otherwise consumption is per 100
            // mileage units, so fuel 800 over mileage 10000 gives 8.0.
            if (routeHead.mRouteMileage == 0) {
                routeHead.mAverageOilConsumption = 0;
            } else {
                routeHead.mAverageOilConsumption = 100.0F * routeHead.mOilConsumption / routeHead.mRouteMileage;
            }
            routeHead.mOilCost = routeHead.mOilConsumption * getOilPrice() / 1000.0F;
            routeHead.mSensorData = convertSensorData(fData.getgSensor());

            routeHead.mTroubleCode = buildTroubleCodes(fData.getDtc());

            routeHead.mSafeLevel = getSafeLevel(routeHead.mTroubleCode);


            // The target saving sums OBDManager's waste estimate over every sensor event of the
            // route. Its cost uses the same price scaling as mOilCost: fuel times price divided by
            // 1000.
            routeHead.mOilTargetSaveConsumption = sumEventWaste(routeHead.mSensorData);
            routeHead.mOilTargetSaveCost = routeHead.mOilTargetSaveConsumption * getOilPrice() / 1000;

            fillTpsData(routeHead, fData.getTps());

            routeHeads.add(routeHead);
        }
        return routeHeads;
    }

    /**
     * Returns 2 when there are no codes or no matching trouble records. Otherwise it returns 0 if
     * any record has system level 0, else 1 if any has level 1, else 2. For example, records with
     * levels 2, 1 and 1 give 1.
     */
    private int getSafeLevel(List<TroubleCode> troubleCodes) {
        int level = 0;
        if (null == troubleCodes || 0 == troubleCodes.size()) {
            level = 2;
        } else {
            List<Trouble> troubles = troubleProviderHelper.getTroubleList(MapApplication.getContext(),troubleCodes,0,0);
            if (null == troubles || 0 == troubles.size()) {
                level = 2;
            } else {
                int levelZeroCount = 0;
                int levelOneCount = 0;

                for (Trouble trouble : troubles) {
                    if (trouble.getSysLevel() == 0)
                        levelZeroCount++;
                    if (trouble.getSysLevel() == 1)
                        levelOneCount++;
                }
                // the lowest system level found decides the result
                if (levelZeroCount > 0)
                    level = 0;
                else if (levelOneCount > 0)
                    level = 1;
                else
                    level = 2;
            }
        }
        return level;
    }

    /**
     * A null Tps leaves all five throttle fields of the RouteHead unchanged.
     */
    private void fillTpsData(RouteHead routeHead, Tps tps) {
        if (null != tps) {
            routeHead.mNormalDrivingTime = tps.getNormalOilTime();
            routeHead.mIntenseDrivingTime = tps.getExcessiveOilTime();
            routeHead.mNoOilCostTime = tps.getFewOilTime();
            routeHead.mIntenseDrivingCount = tps.getExcessiveOilNum();
            routeHead.mNoOilCostCount = tps.getFewOilNum();
        }
    }

    /**
     * Adds up OBDManager's per-event waste for each sensor sample, and returns 0 for an empty
     * list.
     */
    private float sumEventWaste(List<SensorData> sensorData) {
        float sumEventWaste = 0f;
        for (SensorData data : sensorData) {
            sumEventWaste += OBDManager.getInstance().calculateEventWaste(data);
        }
        return sumEventWaste;
    }


    /**
     * Wraps each library g-sensor sample in the app's SensorData, keeping the input order.
     */
    private List<SensorData> convertSensorData(List<GsensorData> gSensorData) {
        List<SensorData> list = new ArrayList<SensorData>();
        for (GsensorData data : gSensorData) {
            list.add(new SensorData(data));
        }
        return list;
    }


    @Override
    public SensorData readLastSensorData() throws OBDConnectException {
        GsensorData gData = null;

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;
            try {
                gData = device.readLastSensorData();
            } catch (IOException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                throw new OBDConnectException();
            }
            if (null != gData) {
                break;
            }
        }

        return null == gData ? null : new SensorData(gData);
    }

    @Override
    public boolean connect(Context context) {
        boolean ret = false;

        int retryCount = 3;
        while (retryCount >= 0) {
            retryCount--;
            try {
                IxlaDexLog.dw("CONNECT", "LangRenOBD::connect():: before");

                boolean isConnect = mConnection.connect();
                if (!isConnect) {
                    continue;
                }
                IxlaDexLog.dw("CONNECT", "LangRenOBD::connect():: after");

                device = new Function(mConnection.getInputStream(), mConnection.getOutputStream());

                // 1001: socket connected
                setConnectState(1001);

                onConnectedHook();

                IxlaDexLog.dw("CONNECT", "LangRenOBD::readSN():: before");
                IxlaDexLog.dw("CONNECT", "LangRenOBD::readSN():: after");

                // Another thread may call setConnectState(1000) between the state update above and
                // this check, and in that case connect reports failure even though the socket
                // opened.
                synchronized (mStateLock) {
                    if (mState != 1000) {
                        IxlaDexLog.i("CONNECT", "connect::mState = STATE_SOCKET_CONNECTED");
                        ret = true;
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("CONNECT", e.getMessage(), e);
            }
        }

        return ret;
    }

    private void onConnectedHook() {

    }

    @Override
    public boolean checkSecretKey(String secretKey) throws OBDConnectException {
        IxlaDexLog.d("CONNECT", "LangRenOBD::checkSecretKey::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("CONNECT", "LangRenOBD::checkSecretKey::failed::mState == STATE_DISCONNECT");
                throw new OBDConnectException();
            }
        }

        boolean ret = false;
        int retry = 3;
        while (retry >= 0) {
            retry--;
            try {
                device.setPin(secretKey.getBytes());
                ret = device.checkPid();

                IxlaDexLog.d("CONNECT", "LangRenOBD::checkSecretKey::checkPid result =  " + ret);

                /**
                 *  设置断连
                 */
                if (!ret) {
                    setConnectState(1000);
                }
            } catch (NumberFormatException e) {
                IxlaDexLog.e("CONNECT", "LangRenOBD::checkSecretKey::" + e.getMessage(), e);

                setConnectState(1000);
                ret = false;
            } catch (CommTimeOut e) {
                IxlaDexLog.e("CONNECT", "LangRenOBD::checkSecretKey::" + e.getMessage(), e);
                continue;
            } catch (IOException e) {
                IxlaDexLog.e(TAG, e.getMessage(), e);
                setConnectState(1000);// 蓝牙连接断开
                throw new OBDConnectException();
            }

            // Reached after the first attempt that did not time out, so a rejected key is not
            // retried.
            return ret;
        }

        setConnectState(1000);
        throw new OBDConnectException();
    }

    @Override
    public void closeConnection() {
        try {
            mConnection.close();
            mIsFMEnabel = -1;
        } catch (IOException e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
        } finally {
            setConnectState(1000);
            IxlaDexLog.i(TAG, "closeConnection::mState = STATE_DISCONNECT");
        }
    }

    @Override
    public float getFWVersion() throws OBDConnectException {
        float ret = -1;
        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;
            int retry = 3;
            while (retry > 0) {
                retry--;
                try {
                    ret = device.readSoftwareVersion();
                    IxlaDexLog.d("CONNECT", "LangRenOBD::getFWVersion = " + ret);
                } catch (CommTimeOut e) {
                    IxlaDexLog.e(TAG, e.getMessage(), e);
                    if (retry <= 0) {
                        throw new OBDConnectException();
                    }
                    continue;
                } catch (IOException e) {
                    IxlaDexLog.e(TAG, e.getMessage(), e);
                    throw new OBDConnectException();
                }
                break;
            }
            if (-1 != ret) {
                return ret;
            }
        }
        return ret;
    }

    @Override
    public int updataFW(byte[] data) throws OBDConnectException {
        try {
            return (null == data) ? -1 : device.downloadMCU(data);
        } catch (IOException e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            throw new OBDConnectException();
        } catch (InterruptedException e) {
            IxlaDexLog.e(TAG, e.getMessage(), e);
            throw new OBDConnectException();
        }
    }

    @Override
    public void insertOneRoute() {
        try {
            final InsertRouteData insertRouteData = device.insertOneRoute();
            IxlaDexLog.d(TAG, "insertOneRoute:: id = " + insertRouteData.getRouteID()
                    + " getLogTime = " + insertRouteData.getLogTime() + " getLogAddr " + insertRouteData.getLogAddr());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<RouteHead> readRouteHeadsByIndex(long beginID, int endID, boolean isAsc) throws OBDConnectException {

        //three times
        List<FlashData> fDatas = null;
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                long timeGetFlashData = System.currentTimeMillis();
                fDatas = device.readFlashDataByID(beginID, isAsc ? 0 : 1, endID);

                long timeGetFlashDataEND = System.currentTimeMillis();
                IxlaDexLog.d("HD", "LangRenOBD::readRouteHeads::readFlashData::cost time = " + (timeGetFlashDataEND - timeGetFlashData));

                break;
            } catch (CommTimeOut e) {
                IxlaDexLog.e("HD", e.getMessage(), e);
                if (retry <= 0) {
                    throw new OBDConnectException();
                }
            } catch (IOException e) {
                IxlaDexLog.e("HD", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        List<RouteHead> routeHeads = null;
        if (null == fDatas || 0 == fDatas.size()) {
            IxlaDexLog.d("HD", "LangRenOBD::readRouteHeads::readFlashData::null == fDatas");
            return routeHeads;
        } else {
            routeHeads = buildRouteHeads(fDatas);
        }

        return routeHeads;
    }

    @Override
    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    @Override
    public String readSNMD5() throws OBDConnectException {
        IxlaDexLog.iw("CONNECT", "LangRenOBD::readSNMD5::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("CONNECT", "LangRenOBD::readSNMD5::failed::mState == STATE_DISCONNECT");
                return null;
            }
        }

        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;
            try {
                int retry1 = 3;
                while (retry1 > 0) {
                    retry1--;
                    try {
                        mSNMD5 = device.readSnMd5();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("CONNECT", e.getMessage(), e);

                        if (retry1 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }

                break;
            } catch (IOException e) {
                IxlaDexLog.ew("CONNECT", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("CONNECT", "LangRenOBD::readSNMD5::end::sn = " + mSNMD5);
        return mSNMD5;
    }

    @Override
    public VOC getVOC() throws OBDConnectException {
        VOC voc = null;
        IxlaDexLog.i("VOC", "LangRenOBD::getVOC::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.i("VOC", "LangRenOBD::getVOC::failed::mState == STATE_DISCONNECT");
                return voc;
            }
        }

        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;

            try {
                int retry1 = 3;
                while (retry1 > 0) {
                    retry1--;
                    try {
                        voc = new VOC(device.getVocValue());
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("VOC", e.getMessage(), e);

                        if (retry1 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }

                break;
            } catch (IOException e) {
                IxlaDexLog.ew("VOC", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("VOC", "LangRenOBD::getVOC::end voc = " + voc);
        return voc;
    }

    @Override
    public TpmsData getTPMS() throws OBDConnectException {
        TpmsData tpmsData = null;
        IxlaDexLog.i("TPMS", "LangRenOBD::getTPMS::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.i("TPMS", "LangRenOBD::getTPMS::failed::mState == STATE_DISCONNECT");
                return tpmsData;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                TpmsValue tpmsValue = device.getTirePressureValue();
                if (null == tpmsValue) {
                    continue;
                }

                tpmsData = new TpmsData(tpmsValue);

                IxlaDexLog.i("TPMS", "LangRenOBD::getTPMS::end TPMS = " + tpmsData.toJsonString());
                break;
            } catch (CommTimeOut e) {
                IxlaDexLog.e("TPMS", e.getMessage(), e);

                if (retry <= 0) {
                    throw new OBDConnectException();
                }
            } catch (IOException e) {
                IxlaDexLog.e("TPMS", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }
        return tpmsData;
    }

    @Override
    public float readHWVersion() throws OBDConnectException {
        IxlaDexLog.iw("CONNECT", "LangRenOBD::readHWVersion::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("CONNECT", "LangRenOBD::readHWVersion::failed::mState == STATE_DISCONNECT");
                return -1;
            }
        }

        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;

            try {
                int retry1 = 3;
                while (retry1 > 0) {
                    retry1--;
                    try {
                        mHWVerison = device.readHandwareVersion();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("CONNECT", e.getMessage(), e);

                        if (retry1 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }

                break;
            } catch (IOException e) {
                IxlaDexLog.ew("CONNECT", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("CONNECT", "LangRenOBD::readHWVersion::end::HWVersion = " + mHWVerison);
        return mHWVerison;
    }

    @Override
    public boolean startFusion() throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FUSION", "LangRenOBD::startFusion::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::startFusion::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retryCount = 3;
        while (true) {
            if (retryCount <= 0) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::startFusion::end ");
                break;
            }
            retryCount--;

            try {
                ret = device.setTrackEnable(true);
                break;
            } catch (CommTimeOut e) {
                IxlaDexLog.e("FUSION", e.getMessage(), e);

                if (retryCount <= 0) {
                    throw new OBDConnectException();
                }
            } catch (IOException e) {
                IxlaDexLog.ew("FUSION", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public boolean stopFusion() throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FUSION", "LangRenOBD::stopFusion::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::stopFusion::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retryCount = 3;
        while (true) {
            if (retryCount <= 0) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::stopFusion::end ");
                break;
            }
            retryCount--;

            try {
                ret = device.setTrackEnable(false);
                break;
            } catch (CommTimeOut e) {
                IxlaDexLog.e("FUSION", e.getMessage(), e);

                if (retryCount <= 0) {
                    throw new OBDConnectException();
                }
            } catch (IOException e) {
                IxlaDexLog.ew("FUSION", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }
        return ret;
    }

    @Override
    public List<RawFusionData> getFusionData(int trackNumber) throws OBDConnectException {
        List<RawFusionData> fusionDatas = null;

        IxlaDexLog.i("FUSION", "LangRenOBD::getFusionData::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.i("FUSION", "LangRenOBD::getFusionData::failed::mState == STATE_DISCONNECT");
                return fusionDatas;
            }
        }

        List<FusionData> data = null;

        // three times
        int retryCount = 3;
        while (retryCount > 0) {
            retryCount--;
            try {
                int retry = 3;
                while (retry > 0) {
                    retry--;

                    try {
                        long timeStart = System.currentTimeMillis();
                        data = device.readTrack((byte) trackNumber);
                        long timeEnd = System.currentTimeMillis();
                        long duration = timeEnd - timeStart;
                        // The read time goes to the park trace log so that slow reads can be seen
                        // alongside fusion results.
                        ParkTraceLog.getInstance().logOBD("read track duration " + duration + "ms");
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FUSION", e.getMessage(), e);
                        if (retry <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }

                if (null != data && data.size() > 0) {
                    fusionDatas = new ArrayList<RawFusionData>(data.size());
                    int i = 0;
                    for (FusionData fusionData : data) {
                        RawFusionData rawFusionData = new RawFusionData();
                        rawFusionData.mId = fusionData.getId();
                        rawFusionData.mX = fusionData.getX();
                        rawFusionData.mY = fusionData.getY();
                        rawFusionData.mZ = fusionData.getZ();
                        rawFusionData.mP = fusionData.getP();
                        rawFusionData.mV = fusionData.getV();
                        rawFusionData.mT = fusionData.getT();
                        rawFusionData.mAX = fusionData.getAx();
                        rawFusionData.mAY = fusionData.getAy();
                        rawFusionData.mAZ = fusionData.getAz();
                        rawFusionData.mGX = fusionData.getGx();
                        rawFusionData.mGY = fusionData.getGy();
                        rawFusionData.mGZ = fusionData.getGz();

                        fusionDatas.add(rawFusionData);

                        long now = System.currentTimeMillis();

                        // The gap is measured from the previous converted sample, which may belong
                        // to an earlier call, so samples within one read usually show gaps near 0
                        // ms.
                        long duration = now - lastFusionTime;
                        ParkTraceLog.getInstance().logOBD("fusion data id " + fusionData.getId() + ", read duration " + duration + "ms");

                        lastFusionTime = now;
                        IxlaDexLog.i("FUSION", "LangRenOBD::getFusionData::data " + i++ + " = " + rawFusionData.toString());
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.e("FUSION", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.i("FUSION", "LangRenOBD::getFusionData::end ");
        return fusionDatas;
    }

    @Override
    public double getPressure() throws OBDConnectException {
        double result = 0;

        IxlaDexLog.iw("FUSION", "LangRenOBD::getPressure::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::getPressure::failed::mState == STATE_DISCONNECT");
                return -1;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        result = device.readPress();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FUSION", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FUSION", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("FUSION", "LangRenOBD::getPressure::end::result = " + result);

        return result;
    }

    @Override
    public double getDeltaHeight() throws OBDConnectException {
        double result = 0;

        IxlaDexLog.iw("FUSION", "LangRenOBD::getDeltaHeight::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FUSION", "LangRenOBD::getDeltaHeight::failed::mState == STATE_DISCONNECT");
                return -1;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        result = device.readHeight();
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FUSION", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                        continue;
                    }
                    break;
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FUSION", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        IxlaDexLog.iw("FUSION", "LangRenOBD::getDeltaHeight::end::result = " + result);

        return result;
    }

    @Override
    public boolean enableAudioBT() throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FM", "LangRenOBD::enableAudioBT::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::enableAudioBT::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;

                    try {
                        boolean result = device.enableAudioBT();
                        IxlaDexLog.iw("FM", "LangRenOBD::enableAudioBT::end::result = " + result);

                        // The one-second pause comes before the read-back, so the confirmation
                        // reflects the state after the command rather than right after it was
                        // sent.
                        SystemClock.sleep(1000);

                        if (result && device.isAudioBTEnable()) {
                            ret = true;
                            mIsFMEnabel = 1;
                            break;
                        }
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                    }
                }

                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public boolean disableAudioBT() throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FM", "LangRenOBD::disableAudioBT::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::disableAudioBT::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        boolean result = device.disableAudioBT();
                        IxlaDexLog.iw("FM", "LangRenOBD::disableAudioBT::end::result = true" + result);

                        SystemClock.sleep(1000);

                        if (result && !device.isAudioBTEnable()) {
                            ret = true;
                            mIsFMEnabel = 0;
                            break;
                        }
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }

                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public boolean isAudioBTEnable() throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FM", "LangRenOBD::isAudioBTEnable::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::isAudioBTEnable::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;

                    try {
                        boolean result = device.isAudioBTEnable();
                        IxlaDexLog.iw("FM", "LangRenOBD::isAudioBTEnable::end::result = " + result);
                        mIsFMEnabel = result ? 1 : 0;
                        ret = result;
                        break;
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public boolean setFMFrequency(float frequency) throws OBDConnectException {
        boolean ret = false;

        IxlaDexLog.iw("FM", "LangRenOBD::setFMFrequency::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::setFMFrequency::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        boolean result = device.setFMFrequency(frequency);
                        IxlaDexLog.iw("FM", "LangRenOBD::setFMFrequency::end::result = " + result);

                        if (result) {
                            mFMCurrentValue = frequency;
                        }
                        ret = result;
                        break;

                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public float getFMFrequency() throws OBDConnectException {
        float ret = -1;

        IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;
                    try {
                        float result = device.getFMFrequency();
                        mFMCurrentValue = result;
                        IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::end::result = " + result);
                        ret = result;
                        break;
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }

    @Override
    public Pair<Boolean, Float> getFMState() throws OBDConnectException {
        Pair<Boolean, Float> ret = null;

        IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::begin");

        synchronized (mStateLock) {
            if (mState == 1000) {
                IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::failed::mState == STATE_DISCONNECT");
                return ret;
            }
        }

        // three times
        int retry = 3;
        while (retry > 0) {
            retry--;

            try {
                int retry2 = 3;
                while (retry2 > 0) {
                    retry2--;

                    try {
                        BTAudioFMStatus result = device.getFMCurrentState();
                        if (result != null) {
                            IxlaDexLog.iw("FM", "LangRenOBD::getFMFrequency::end::result = " + result.isEnable() + "  " + result.getFrequency());
                            mFMCurrentValue = result.getFrequency();
                            mIsFMEnabel = result.isEnable() ? 1 : 0;
                            ret = new Pair<Boolean, Float>(result.isEnable(), result.getFrequency());
                            break;
                        }
                    } catch (CommTimeOut e) {
                        IxlaDexLog.e("FM", e.getMessage(), e);
                        if (retry2 <= 0) {
                            throw new OBDConnectException();
                        }
                    }
                }
                break;
            } catch (IOException e) {
                IxlaDexLog.ew("FM", e.getMessage(), e);
                throw new OBDConnectException();
            }
        }

        return ret;
    }
}
