package com.tencent.halley.scheduler.encoding;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Decodes the tagged fields that JceOutputStream2 writes. Each read looks for its tag among the
 * fields ahead, skipping lower tags; a missing optional field leaves the default, a missing required
 * one throws.
 */
public final class JceInputStream2 {

	private final ByteBuffer buf;

	private String encoding = "GBK";

	/** Type and tag of the head last read. */
	private int headType;
	private int headTag;

	public JceInputStream2(byte[] data) {
		buf = ByteBuffer.wrap(data);
	}

	public final int setEncoding(String s) {
		encoding = s;
		return 0;
	}

	/** Reads a head: the type in the low nibble, the tag in the high one or, when that is 15, the next byte. Returns its size. */
	private int readHead() {
		byte b = buf.get();
		headType = b & 0x0f;
		headTag = (b & 0xf0) >> 4;
		if (headTag == 15) {
			headTag = buf.get() & 0xff;
			return 2;
		}
		return 1;
	}

	/** Moves to the field with this tag; false, with the position unchanged, when it is not ahead in this struct. */
	private boolean skipToTag(int tag) {
		while (buf.hasRemaining()) {
			int start = buf.position();
			readHead();
			if (headType == 11 || headTag > tag) {
				buf.position(start);
				return false;
			}
			if (headTag == tag) {
				return true;
			}
			skipField(headType);
		}
		return false;
	}

	private void skipField(int type) {
		switch (type) {
		case 0:
			buf.position(buf.position() + 1);
			break;
		case 1:
			buf.position(buf.position() + 2);
			break;
		case 2:
		case 4:
			buf.position(buf.position() + 4);
			break;
		case 3:
		case 5:
			buf.position(buf.position() + 8);
			break;
		case 6:
			buf.position(buf.position() + (buf.get() & 0xff));
			break;
		case 7:
			buf.position(buf.position() + buf.getInt());
			break;
		case 8:
			for (int i = 0, n = readInt(0, 0, true) * 2; i < n; i++) {
				readHead();
				skipField(headType);
			}
			break;
		case 9:
			for (int i = 0, n = readInt(0, 0, true); i < n; i++) {
				readHead();
				skipField(headType);
			}
			break;
		case 10:
			skipToStructEnd();
			break;
		case 11:
		case 12:
			break;
		case 13:
			readHead();
			buf.position(buf.position() + readInt(0, 0, true));
			break;
		default:
			throw new RuntimeException("skip field error: unknown type " + type);
		}
	}

	private void skipToStructEnd() {
		while (true) {
			readHead();
			if (headType == 11) {
				return;
			}
			skipField(headType);
		}
	}

	private boolean missing(int tag, boolean required) {
		if (skipToTag(tag)) {
			return false;
		}
		if (required) {
			throw new RuntimeException("require field not exist, tag: " + tag);
		}
		return true;
	}

	public final byte read(byte value, int tag, boolean required) {
		return (byte) readLong(value, tag, required);
	}

	public final short read(short value, int tag, boolean required) {
		return (short) readLong(value, tag, required);
	}

	public final int read(int value, int tag, boolean required) {
		return (int) readLong(value, tag, required);
	}

	public final int readInt(int value, int tag, boolean required) {
		return (int) readLong(value, tag, required);
	}

	public final long readLong(long value, int tag, boolean required) {
		if (missing(tag, required)) {
			return value;
		}
		switch (headType) {
		case 12:
			return 0;
		case 0:
			return buf.get();
		case 1:
			return buf.getShort();
		case 2:
			return buf.getInt();
		case 3:
			return buf.getLong();
		default:
			throw new RuntimeException("type mismatch, tag: " + tag + ", type: " + headType);
		}
	}

	public final String read(int tag, boolean required) {
		return readString(tag, required);
	}

	/** A byte array, written as a type 13 head, a type 0 head, the length and the bytes. */
	public final byte[] readBytes(int tag, boolean required) {
		if (missing(tag, required)) {
			return null;
		}
		if (headType != 13) {
			throw new RuntimeException("type mismatch, tag: " + tag + ", type: " + headType);
		}
		readHead();
		byte[] bytes = new byte[readInt(0, 0, true)];
		buf.get(bytes);
		return bytes;
	}

	public final String readString(int tag, boolean required) {
		if (missing(tag, required)) {
			return null;
		}
		int length;
		if (headType == 6) {
			length = buf.get() & 0xff;
		} else if (headType == 7) {
			length = buf.getInt();
		} else {
			throw new RuntimeException("type mismatch, tag: " + tag + ", type: " + headType);
		}
		byte[] bytes = new byte[length];
		buf.get(bytes);
		try {
			return new String(bytes, encoding);
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}

	/**
	 * Reads a value shaped like the template: a number, a String, a Map whose first entry gives the
	 * key and value shapes, a List whose first element gives the element shape, or a JceStruct2.
	 * A missing optional field gives the template back.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final Object read(Object template, int tag, boolean required) {
		if (template instanceof Byte || template instanceof Short || template instanceof Integer) {
			long v = readLong(((Number) template).longValue(), tag, required);
			return template instanceof Byte ? (Object) (byte) v : template instanceof Short ? (Object) (short) v : (Object) (int) v;
		}
		if (template instanceof Long) {
			return readLong((Long) template, tag, required);
		}
		if (template instanceof String) {
			String s = readString(tag, required);
			return s == null ? template : s;
		}
		if (missing(tag, required)) {
			return template;
		}
		if (template instanceof Map) {
			Map.Entry shape = (Map.Entry) ((Map) template).entrySet().iterator().next();
			Map result = new HashMap();
			for (int i = 0, n = readInt(0, 0, true); i < n; i++) {
				Object key = read(shape.getKey(), 0, true);
				result.put(key, read(shape.getValue(), 1, true));
			}
			return result;
		}
		if (template instanceof List) {
			Iterator it = ((List) template).iterator();
			Object shape = it.next();
			List result = new ArrayList();
			for (int i = 0, n = readInt(0, 0, true); i < n; i++) {
				result.add(read(shape, 0, true));
			}
			return result;
		}
		if (template instanceof JceStruct2) {
			try {
				JceStruct2 struct = (JceStruct2) template.getClass().newInstance();
				struct.readFrom(this);
				skipToStructEnd();
				return struct;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("read struct error: " + e);
			}
		}
		throw new RuntimeException("read object error: unsupport type " + template.getClass());
	}
}
