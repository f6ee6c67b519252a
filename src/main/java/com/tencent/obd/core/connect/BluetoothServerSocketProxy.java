/*
 * IConnection over a socket already accepted on the server side. The socket is held in a
 * BluetoothHelper, and the stream getters and close() delegate to it.
 */
package com.tencent.obd.core.connect;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothServerSocketProxy implements IConnection {

	private BluetoothHelper helper;
	
	BluetoothServerSocketProxy(BluetoothSocket socket){
		this.helper = new BluetoothHelper(socket);
	}
	
	@Override
	public void close() throws IOException {
		helper.close();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return helper.getBluetoothSocket().getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return helper.getBluetoothSocket().getOutputStream();
	}

	@Override
	public boolean connect() {
		// The wrapped socket is already connected, so this reports success without any I/O.
		return true;
	}


}
