/*
 * Turns a connection accepted by the service's BluetoothServerManager into an OBD device. On a
 * message whose what equals STATE_CONNECTED (3, as sent by AcceptThread), it wraps the accepted
 * socket in a proxy, builds a LangRenOBD named after the remote device and hands it to OBDManager.
 */
package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.LangRenOBD;
import com.tencent.obd.core.device.OBDDevice;

/**
 * Handler of connection messages from the BluetoothServerManager.
 */
class AutoConnectHandler extends Handler {
	// The owning Service.
    final OBDAutoConnectService service; 
	
    AutoConnectHandler(OBDAutoConnectService service) {
    	super();
    	this.service = service;
    }

	@Override
    public void handleMessage(Message msg) {
		
        switch (msg.what) {
            case BluetoothServerManager.STATE_CONNECTED:  // we're now connected
            	// 托管
            	IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::handleMessage::connected");
            	// The socket is read from the manager's shared acceptedSocket field, which
            	// AcceptThread sets before sending the message; a null socket makes the message a
            	// no-op.
            	BluetoothSocket socket=service.serverManager.getBluetoothSocket();
				if(socket!=null){
					IConnection connection = new BluetoothServerSocketProxy(socket);

					String deviceName = socket.getRemoteDevice().getName();

					OBDDevice device = new LangRenOBD(connection);
					device.setDeviceName(deviceName);
					
					IxlaDexLog.d("AUTO_CONNECT", "OBDAutoConnectService::connected device name = " + socket.getRemoteDevice().getName());
					OBDManager.getInstance().initDeivce(device);
					
					
					// Runs only after initDeivce, so the device is registered before the
					// back-connect starts.
					OBDManager.getInstance().startAutoBackConnect(service.getApplicationContext());
				}
				
				break;
            default:
                break;
        }
    }
    
}
