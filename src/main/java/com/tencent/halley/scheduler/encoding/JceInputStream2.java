package com.tencent.halley.scheduler.encoding;

import com.qq.taf.jce.JceInputStream;

/**
 * Reads the tagged fields that JceOutputStream2 writes, in the same layout as the TAF codec's
 * JceInputStream, with JceStruct2 in place of JceStruct. A read of an absent tag gives back the
 * value passed in, or throws when the field is required.
 */
public final class JceInputStream2 extends JceInputStream {

	public JceInputStream2(byte[] bs) {
		super(bs);
	}

	public final int readInt(int value, int tag, boolean isRequire) {
		return read(value, tag, isRequire);
	}

	public final long readLong(long value, int tag, boolean isRequire) {
		return read(value, tag, isRequire);
	}

	public final String read(int tag, boolean isRequire) {
		return readString(tag, isRequire);
	}

	public final byte[] readBytes(int tag, boolean isRequire) {
		return read((byte[]) null, tag, isRequire);
	}

	@Override
	protected Object readOther(Object o, int tag, boolean isRequire) {
		if (!(o instanceof JceStruct2)) {
			return super.readOther(o, tag, isRequire);
		}
		JceStruct2 s = (JceStruct2) newStruct(o, tag, isRequire);
		if (s != null) {
			s.readFrom(this);
			skipToStructEnd();
		}
		return s;
	}
}
