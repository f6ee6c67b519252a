package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;

public class BluetoothServerManager {
    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_LISTEN = 1;     // now listening for incoming connections
    public static final int STATE_CONNECTED = 3;  // now connected to a remote device

    // The Handler that gets information back from the BluetoothServerManager
    final Handler handler;

    // The thread listening for incoming connections
    private AcceptThread acceptThread;

    // The socket responsible for accept bluetooth device.
    BluetoothSocket acceptedSocket = null;
	
    // Member fields
    final BluetoothAdapter adapter;
    private int state;
	
	public BluetoothServerManager(Context context, Handler handler) {
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		this.state = STATE_NONE;
		this.handler = handler;
	}
	
	/**
     * Get the bluetooth socket of accepted bluetooth device.
     * @return BluetoothSocket
     */
    public BluetoothSocket getBluetoothSocket() {
        return acceptedSocket;
    }
    
    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
        return state;
    }
	
    /**
     * Set the current state of the connection
     * @param state2  An integer defining the current connection state
     */
    final synchronized void setState2(int state2) {
    	IxlaDexLog.d("AUTO_CONNECT", "BluetoothServerManager::setState() " + this.state + " -> " + state2);
    	this.state = state2;
    }
    
    public synchronized void start() {
    	IxlaDexLog.d("AUTO_CONNECT", "BluetoothServerManager::start");
    	// 如果已经连接，则不监听
    	if (OBDManager.getInstance().isDeviceConnected()) {
			return;
		}
    	// Start the thread to listen on a BluetoothServerSocket
    	if(getState() == STATE_NONE){
        	setState2(STATE_LISTEN);
        	
            if (acceptThread == null) {
            	acceptThread = new AcceptThread(this);
            	acceptThread.start();
            }    		
    	}
    }
    
    /**
     * Stop all threads
     */
    public synchronized void stop() {
    	IxlaDexLog.d("AUTO_CONNECT", "BluetoothServerManager::stop");
    	if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        setState2(STATE_NONE);
    }
	
}
