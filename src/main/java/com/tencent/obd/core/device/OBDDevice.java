/*
 * Holds the state shared by concrete OBD devices. This includes the IConnection, a connection
 * state guarded by mStateLock, the cached serial number and hardware version, engine, driving and
 * protocol flags, and the oil price and FM values. Subclasses implement the IOBD operations and
 * update these protected fields, while this class reads them back and offers a few setters. The
 * connection state moves from STATE_DISCONNECT through STATE_SOCKET_CONNECTED to
 * STATE_PROTOCOL_CONNNECTED. setConnected makes that last step and stops auto-connect polling.
 */
package com.tencent.obd.core.device;

import android.text.TextUtils;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.connect.IConnection;

public abstract class OBDDevice implements IOBD {
    public static final String BLUETOOTH_NAME_PREFIX = "lubao";
    public static final String BLUETOOTH_NAME_PREFIX_2 = "BM8";
    protected float mHWVerison = 1.0f;
    protected IConnection mConnection;
    protected int mConnectionType;
    protected String mSNMD5;
    protected String mSN;
    protected String mDeviceName;
    private float mOilPrice = 7.8f;
    /**
     * Read and written only under mStateLock, through setConnectState and the two connection
     * checks.
     */
    protected int mState = STATE_DISCONNECT;
    protected Object mStateLock = new Object();

    protected static final int STATE_DISCONNECT = 1000;
    protected static final int STATE_SOCKET_CONNECTED = 1001;
    protected static final int STATE_PROTOCOL_CONNNECTED = 1002;

    /**
     * These codes differ from the broadcast classes' values. For example, ENGINE_STATE_ON is 100
     * here, while 100 means ENGINE_STATE_OFF in EngineStateBroadcast, so values cannot be
     * forwarded unchanged.
     */
    protected static final int ENGINE_STATE_ON = 100;
    protected static final int ENGINE_STATE_OFF = 101;

    protected static final int DRIVING_STATE_STOP = 201;
    protected static final int DRIVING_STATE_RUNNING = 202;

    protected static final int PROTOCOL_STATE_CONNECTED = 301;
    protected static final int PROTOCOL_STATE_DISCONNECTED = 302;

    protected int mEngineState = ENGINE_STATE_OFF;
    protected int mDriveState = DRIVING_STATE_STOP;
    /**
     * Starts as connected, while mState starts as disconnected.
     */
    protected int mProtocolState = PROTOCOL_STATE_CONNECTED;

    protected float mFMCurrentValue= 90.2f;
    /**
     * Stays -1 until a subclass records an FM state, and isFMEnable returns it unchanged.
     */
    protected int mIsFMEnabel = -1;

    public OBDDevice(IConnection conn) {
        mConnection = conn;
        setConnectState(STATE_DISCONNECT);
    }

    /**
     * Case-sensitive prefix test: "lubao01" and "BM8x" match, while "Lubao01", an empty name and
     * null do not.
     */
    public static boolean isMatchBluetoothName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName) && (deviceName.startsWith(BLUETOOTH_NAME_PREFIX)
                || deviceName.startsWith(BLUETOOTH_NAME_PREFIX_2))) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        synchronized (mStateLock) {
            return mState == STATE_PROTOCOL_CONNNECTED;
        }
    }

    /**
     * True once the socket is up, whether or not the protocol handshake has finished.
     */
    public boolean isSocketConnected() {
        synchronized (mStateLock) {
            return mState == STATE_PROTOCOL_CONNNECTED || mState == STATE_SOCKET_CONNECTED;
        }
    }

    protected void setConnectState(int state) {
        synchronized (mStateLock) {
            mState = state;
        }
    }

    public void setConnected() {
        setConnectState(STATE_PROTOCOL_CONNNECTED);
        // Reaching the protocol-connected state ends auto-connect polling, so no further reconnect
        // attempts run from here.
        OBDManager.getInstance().getAutoConnectManager().stopAutoConnectPolling();
    }

    public String getSN() {
        return mSN;
    }

    public void setSN(String SN) {
        mSN = SN;
    }

    public float getHWVersion() {
        return mHWVerison;
    }

    public String getSNMD5() {
        return mSNMD5;
    }

    /**
     * Returns the last six characters of the serial number, so "ABC123456789" gives "456789". A
     * null or empty SN gives null, and a shorter non-empty SN makes subSequence throw.
     */
    public String getPIN() {
        if (TextUtils.isEmpty(mSN)) {
            return null;
        }
        final int length = mSN.length();
        return mSN.subSequence(length - 6, length).toString();
    }

    public boolean isEngineON() {
        return mEngineState == ENGINE_STATE_ON;
    }

    public boolean isCarRuning() {
        return mDriveState == DRIVING_STATE_RUNNING;
    }

    public boolean isProtocolConnected() {
        return mProtocolState == PROTOCOL_STATE_CONNECTED;
    }

    /**
     * Locks on the device instance, not on mStateLock, so price access never blocks
     * connection-state checks.
     */
    public synchronized float getOilPrice() {
        return mOilPrice;
    }

    public synchronized void setOilPrice(float oilPrice) {
        mOilPrice = oilPrice;
    }

    public int isFMEnable() {
        return mIsFMEnabel;
    }

    public float getFMCurrentValue() {
        return mFMCurrentValue;
    }

}
