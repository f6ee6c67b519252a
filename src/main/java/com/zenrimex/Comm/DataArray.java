package com.zenrimex.Comm;

import java.util.Arrays;

/**
 * A growing run of byte values, each kept in a short (0..255), as the device frames carry them.
 */
public class DataArray {

	private short[] values;

	private int length;

	public DataArray() {
		values = new short[16];
	}

	/** The first len bytes, read as unsigned values. */
	public DataArray(byte[] data, int len) {
		values = new short[Math.max(16, len)];
		for (int i = 0; i < len; i++) {
			values[i] = (short) (data[i] & 0xFF);
		}
		length = len;
	}

	/** One value a character of the text. */
	public DataArray(String str) {
		this();
		for (int i = 0; i < str.length(); i++) {
			add((short) (str.charAt(i) & 0xFF));
		}
	}

	public void add(short value) {
		if (length == values.length) {
			values = Arrays.copyOf(values, length * 2);
		}
		values[length++] = value;
	}

	/** Adds the first len values of buffer. */
	public void add(short[] buffer, int len) {
		for (int i = 0; i < len; i++) {
			add(buffer[i]);
		}
	}

	public short get(int index) {
		if (index < 0 || index >= length) {
			throw new IndexOutOfBoundsException("index " + index + ", length " + length);
		}
		return values[index];
	}

	public int length() {
		return length;
	}

	public void clear() {
		length = 0;
	}

	/** The values as two-digit hex separated by spaces, e.g. "55 AA 01". */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(String.format("%02X", values[i] & 0xFF));
		}
		return sb.toString();
	}
}
