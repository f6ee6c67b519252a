/*
 * Builds a byte array by appending values to an in-memory stream in call order; DeSerializeUtil
 * reads it back, so the append and read orders must match.
 */
package com.tencent.ixladex.util.serialize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MySerialize implements SerializeConst {

	private ByteArrayOutputStream byteOutStream;

	public MySerialize() {
		byteOutStream = new ByteArrayOutputStream();
	}

	public void appendByteArray(byte[] info) {
		byteOutStream.write(info, 0, info.length);
	}

	public void appendByte(byte info) {
		byteOutStream.write(info);
	}

	public void appendBoolean(boolean info) {
		appendByte((byte) (info ? 1 : 0));
	}

	public void appendShort(int info) {
		appendLittleEndian(info, SHORT_BIT_LEN / BYTE_BIT_LEN);
	}

	public void appendChar(char info) {
		for (int i = 0, byteLen = CHAR_BIT_LEN / BYTE_BIT_LEN; i < byteLen; i++) {
			// Writes the low byte first, the reverse of the number writers, and getChar reads it
			// the same way.
			appendByte((byte) ((info >> i * BYTE_BIT_LEN) & BIT_FILITER));
		}
	}

	/**
	 * Puts the most significant byte first: 258 becomes {0, 0, 1, 2}.
	 */
	public static byte[] int2ByteArr(int value) {
		byte[] bytes = new byte[4];
		encodeLittleEndian(value, INT_BIT_LEN / BYTE_BIT_LEN, bytes);
		return bytes;
	}

	private static void encodeLittleEndian(long value, int byteLen,
			byte[] bytes) {
		for (int i = byteLen - 1; i >= 0; i--) {
			bytes[byteLen - i - 1] = (byte) ((value >> i * BYTE_BIT_LEN) & BIT_FILITER);
		}
	}

	public void appendInt(int info) {
		appendLittleEndian(info, INT_BIT_LEN / BYTE_BIT_LEN);
	}

	public void appendLong(long info) {
		appendLittleEndian(info, LONG_BIT_LEN / BYTE_BIT_LEN);
	}

	public void appendString(String info) {
		// A null string writes nothing, not even a zero length.
		if (info == null)
			return;

		byte[] infoArr = info.getBytes();
		// Only the low 16 bits of the length are written, so byte lengths above 65535 do not
		// round-trip.
		appendShort(infoArr.length);
		appendByteArray(infoArr);
	}

	public byte[] toByteArray() {
		byte[] result = null;
		try {
			byteOutStream.close();
			result = byteOutStream.toByteArray();
			// The stream is dropped here, so this must be the last call; any later append throws
			// NullPointerException.
			byteOutStream = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	private void appendLittleEndian(long value, int byteLen) {
		for (int i = byteLen - 1; i >= 0; i--) {
			appendByte((byte) ((value >> i * BYTE_BIT_LEN) & BIT_FILITER));
		}
	}
}
