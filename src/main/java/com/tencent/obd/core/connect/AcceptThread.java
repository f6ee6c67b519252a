package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothServerSocket;
import android.os.Build;
import android.util.Log;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.IxlaDexLog;

import java.io.IOException;
import java.util.UUID;

/**
 * This thread runs while listening for incoming connections. It behaves
 * like a server-side client. It runs until a connection is accepted
 * (or until cancelled).
 */
class AcceptThread extends Thread {
	// The manager
    final BluetoothServerManager manager;
    // The local server socket
    private final BluetoothServerSocket serverSocket;

    AcceptThread(BluetoothServerManager manager2) {
    	super();
		this.manager = manager2;
		BluetoothServerSocket tmp = null;
        
        // Create a new listening server socket
        try {
        	if(Integer.parseInt(Build.VERSION.SDK)  >= 10 && !BluetoothCompat.needsSecureSocket()){
        		tmp = manager.adapter.listenUsingInsecureRfcommWithServiceRecord("OBDServerSocket",
                        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        	}else{
        		tmp = manager.adapter.listenUsingRfcommWithServiceRecord("OBDServerSocket",
                        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        	}  
        } catch (IOException e) {
        	IxlaDexLog.e("AUTO_CONNECT", "AcceptThread::" + e.getMessage(), e);
        }
        
        serverSocket = tmp;
	}
    
	@Override
	public void run() {
		IxlaDexLog.d("AUTO_CONNECT", "AcceptThread::BEGIN mAcceptThread" + this);
        setName("OBDAcceptThread");
        if (serverSocket == null) {
            IxlaDexLog.e("AUTO_CONNECT", "AcceptThread::run() no server socket");
            return;
        }
        // Server listens the socket if state is not STATE_CONNECTED
        while (manager.getState() != BluetoothServerManager.STATE_CONNECTED) {
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
            	manager.acceptedSocket = serverSocket.accept();
				StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_AUTO_CONNECT);
            } catch (IOException e) {
				StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_FAILED);
            	IxlaDexLog.e("AUTO_CONNECT", "AcceptThread::run()" + e.getMessage(), e);
                break;
            }
            
            // set AutoConnectSocket as accepted socket while socket is not null.
            if (manager.acceptedSocket != null) {
				StatServiceUtil.trackEvent(StatisticsKey.OBD_BLUETOOTH_SOCKET_CONNECT_SUCCESS);
                IxlaDexLog.i("AUTO_CONNECT", " mAcceptThread, socket: " + manager.acceptedSocket.getRemoteDevice().getName() + " ");
                // change state to STATE_CONNECTED while server is ready to connect with peer
                manager.setState2(BluetoothServerManager.STATE_CONNECTED);
                manager.handler.sendEmptyMessage(3);
            } else {
                // state equals BluetoothServerManager.STATE_NONE while accepted socket is null.
                manager.setState2(BluetoothServerManager.STATE_NONE);
            }
        }
        // Cancel the accepting socket
        cancel();
       	IxlaDexLog.i("AUTO_CONNECT", "AcceptThread::END mAcceptThread");
        
	}

	public void cancel() {
		IxlaDexLog.d("AUTO_CONNECT", "AcceptThread::cancel" + this);
        if (serverSocket == null) {
            return;
        }
        try {
        	serverSocket.close();
        } catch (IOException e) {
        	Log.e("AUTO_CONNECT", "AcceptThread::cancel::Could not close unwanted socket " + e.getMessage(), e);
        }
    }
    
}
