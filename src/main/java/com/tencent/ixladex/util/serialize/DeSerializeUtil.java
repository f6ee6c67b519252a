/*
 * Static readers that decode values in the layout MySerialize writes: numbers with the first byte
 * most significant, chars low byte first, and strings as a two-byte length followed by raw bytes.
 */
package com.tencent.ixladex.util.serialize;

import java.io.IOException;
import java.io.InputStream;

public class DeSerializeUtil implements SerializeConst {

	public static byte getByte(InputStream is) throws IOException {
		return (byte) is.read();
	}

	public static byte[] getBytes(InputStream is, int len) throws IOException {
		byte[] buffer = new byte[len];
		int hadRead = 0;
		while (hadRead < len) {
			// Loops because read may return fewer bytes than asked; each pass fills from the
			// current offset.
			hadRead += is.read(buffer, hadRead, len - hadRead);
		}
		return buffer;
	}

	public static boolean getBoolean(InputStream is) throws IOException {
		return getByte(is) != 0;
	}

	public static int getShort(InputStream is) throws IOException {
		return (int) readLittleEndian(SHORT_BIT_LEN / BYTE_BIT_LEN, is);
	}

	public static char getChar(InputStream is) throws IOException {
		long result = 0;
		for (int i = 0, byteLen = CHAR_BIT_LEN / BYTE_BIT_LEN; i < byteLen; i++) {
			result |= (getByte(is) & BIT_FILITER) << i * BYTE_BIT_LEN;
		}
		return (char) result;
	}
	
	public static int getInt(InputStream is) throws IOException {
		return (int) readLittleEndian(INT_BIT_LEN / BYTE_BIT_LEN, is);
	}

	public static long getLong(InputStream is) throws IOException {
		return readLittleEndian(LONG_BIT_LEN / BYTE_BIT_LEN, is);
	}

	public static String getString(InputStream is) throws IOException {
		// The length is read unsigned, 0 to 65535, and the bytes are decoded with the platform
		// default charset, as appendString encodes them.
		int len = getShort(is);
		byte[] buffer = getBytes(is, len);
		return new String(buffer);
	}

	private static long readLittleEndian(int byteCount, InputStream is)
			throws IOException {
		long result = 0;
		for (int i = byteCount - 1; i >= 0; i--) {
			// The first byte read takes the highest shift: bytes 0x01 then 0x02 give 0x0102, i.e.
			// 258. The mask keeps a negative byte from sign-extending.
			result |= ((long) getByte(is) & BIT_FILITER) << i * BYTE_BIT_LEN;
		}
		return result;
	}
}
