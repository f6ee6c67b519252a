/*
 * Declares what every OBD device offers the rest of the program. This covers connecting and
 * closing, identity and firmware queries, trouble codes, pressure, height, VOC and TPMS readings,
 * FM and Bluetooth audio controls, stored route headers and fusion data. Most queries declare
 * OBDConnectException, so callers must handle a failed link on each call. The exceptions are
 * clearTroubleCode, connect, insertOneRoute and the connection and name accessors, which declare
 * no checked exception.
 */
package com.tencent.obd.core.device;

import android.content.Context;
import android.util.Pair;

import com.tencent.obd.core.OBDConnectException;
import com.tencent.obd.core.data.InstantData;
import com.tencent.obd.core.data.RawFusionData;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.data.SensorData;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.core.data.VOC;

import java.util.List;

public interface IOBD {
    public static final int WIFI = 4;
    public static final int BLUETOOTH = 2;
    /**
     * The standard Bluetooth Serial Port Profile service UUID.
     */
    public static final String UUID = "00001101-0000-1000-8000-00805F9B34FB";
    public int init() throws OBDConnectException;
    public float readHWVersion() throws OBDConnectException;
    public float getFWVersion() throws OBDConnectException;
    public int updataFW(byte[] data) throws OBDConnectException;
    public List<TroubleCode> getTroubleCode() throws OBDConnectException;
    public double getDeltaHeight() throws OBDConnectException;
    public double getPressure() throws OBDConnectException;
    public VOC getVOC() throws OBDConnectException;
    public InstantData getInstantData(Context ctx) throws OBDConnectException;
    public TpmsData getTPMS() throws OBDConnectException;
    public boolean checkSecretKey(String key) throws OBDConnectException;
    public String readSN() throws OBDConnectException;
    public String readSNMD5() throws OBDConnectException;
    public float getFMFrequency() throws OBDConnectException;
    public Pair<Boolean, Float> getFMState() throws OBDConnectException;
    public boolean setFMFrequency(float frequency) throws OBDConnectException;
    public boolean isAudioBTEnable() throws OBDConnectException;
    public boolean enableAudioBT() throws OBDConnectException;
    public boolean disableAudioBT() throws OBDConnectException;
    public int clearTroubleCode();
    public int checkProtocolStatus(Context ctx) throws OBDConnectException;
    /**
     * Two paging forms of the same read: the first starts from a timestamp, the second from an
     * index, and both take a count and an ordering flag.
     */
    public List<RouteHead> readRouteHeads(long fromTimestamp, int count, boolean descedingOrder) throws OBDConnectException;
    public List<RouteHead> readRouteHeadsByIndex(long fromIndex, int count, boolean descedingOrder) throws OBDConnectException;
    public List<RawFusionData> getFusionData(int mask) throws OBDConnectException;
    public boolean startFusion() throws OBDConnectException;
    public boolean stopFusion() throws OBDConnectException;
    public SensorData readLastSensorData() throws OBDConnectException;
    public boolean connect(Context ctx);
    public void insertOneRoute();
    public boolean isConnected();
    public int getConnectionType();
    public void closeConnection();
    public String getDeviceName();
    public void setDeviceName(String name);
}
