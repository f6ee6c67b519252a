/*
 * Common contract for both Bluetooth connection proxies: connect(), then read and write through
 * the streams, then close() to release them.
 */
package com.tencent.obd.core.connect;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IConnection extends Closeable {
	
	abstract boolean connect() throws IOException;
	
	@Override
	abstract void close() throws IOException;
	
	abstract InputStream getInputStream() throws IOException;
	
	abstract OutputStream getOutputStream() throws IOException;

}
