/*
 * Outgoing-side IConnection for one BluetoothDevice: connect() opens an RFCOMM socket through its
 * own BluetoothHelper, and the stream getters and close() act on that helper's socket.
 */
package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BlueToothClientSocketProxy implements IConnection {

	private BluetoothDevice device; 
	
	private BluetoothHelper helper;
	
	public BlueToothClientSocketProxy(BluetoothDevice device){
		this.device = device;
		this.helper = new BluetoothHelper();
	}
	
	@Override
	public void close() throws IOException {
		helper.close();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Needs a successful connect() first, since until then the helper holds no socket.
		return helper.getBluetoothSocket().getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return helper.getBluetoothSocket().getOutputStream();
	}

	@Override
	public boolean connect() throws IOException {
		return helper.connect(device);
	}


}
