package com.tencent.obd.core.connect;

/**
 * Phone quirks of the RFCOMM link to the box. No phone is known here to need a secure socket or
 * a socket on a fixed channel, so every phone takes the insecure socket found through the
 * service record.
 */
class BluetoothCompat {
	static boolean needsSecureSocket() {
		return false;
	}

	static boolean needsFixedChannelSocket() {
		return false;
	}
}
