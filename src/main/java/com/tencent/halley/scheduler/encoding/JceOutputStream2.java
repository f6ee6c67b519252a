/*
 * Serializes values into a growable ByteBuffer in a tagged binary layout: each field starts with a
 * head from writeHead that packs a small type code and the caller's tag, followed by a payload.
 * Integer writers narrow to the smallest width that holds the value, falling from long to int to
 * short to byte, and a zero byte is just a head of type 12. writeObject dispatches by runtime type
 * and recurses into maps, collections, arrays and nested JceStruct2 values, which write their own
 * fields back through this stream. Every writer calls ensureCapacity before putting bytes, so buf
 * may be replaced by a larger copy at any write.
 */
package com.tencent.halley.scheduler.encoding;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JceOutputStream2 {

	/**
	 * Holds all written bytes, with its position at the end of the output; it is replaced rather
	 * than grown when space runs out, so a reference taken from getBuffer can go stale after later
	 * writes.
	 */
	private ByteBuffer buf;

	/**
	 * Charset used by writeString; setEncoding changes it for later strings only.
	 */
	private String encoding = "GBK";

	static {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	}

	public JceOutputStream2() {
		this(128);
	}

	public JceOutputStream2(int capacity) {
		buf = ByteBuffer.allocate(capacity);
	}

	/**
	 * The new size is twice the old capacity plus len: with capacity 128, 5 bytes remaining and
	 * len 10, the new buffer holds (128 + 10) * 2 = 276 bytes, and only bytes from 0 up to the old
	 * position are copied.
	 */
	private void ensureCapacity(int len) {
		if (buf.remaining() < len) {
			int size = buf.capacity();
			size = (size + len) << 1;
			ByteBuffer ibuffer = null;
			try {
				ibuffer = ByteBuffer.allocate(size);
				ibuffer.put(buf.array(), 0, buf.position());
			} catch (IllegalArgumentException exception) {
				throw exception;
			}
			buf = ibuffer;
		}
		return;
	}

	/**
	 * Tags below 15 share one byte with the type, so tag 3 with type 2 gives 0x32; tags 15 to 255
	 * write type | 0xF0 and then the tag as a second byte, and larger tags throw.
	 */
	private void writeHead(byte type, int tag) {
		if (tag < 15) {
			byte head = (byte) (tag << 4 | type);
			buf.put(head);
			return;
		}
		if (tag < 256) {
			byte head = (byte) (type | 0xf0);
			buf.put(head);
			buf.put((byte) tag);
			return;
		} else {
			throw new RuntimeException((new StringBuilder())
					.append("tag is too large: ").append(tag).toString());
		}
	}

	/**
	 * Always returns 0.
	 */
	public final int setEncoding(String s) {
		encoding = s;
		return 0;
	}

	/**
	 * Returns the live buffer, positioned just after the last written byte.
	 */
	public final ByteBuffer getBuffer() {
		return buf;
	}

	public final void writeByte(byte value, int idx) {
		ensureCapacity(3);
		// A zero value is written as a type-12 head with no payload, so 0 costs one byte for tags
		// under 15.
		if (value == 0) {
			writeHead((byte) 12, idx);
			return;
		} else {
			writeHead((byte) 0, idx);
			buf.put(value);
			return;
		}
	}

	public final void writeInt(int value, int tag) {
		ensureCapacity(6);
		// Values in short range are delegated and may narrow further, so 100 ends up as a one-byte
		// head plus one byte, while 40000 takes a type-2 head and four bytes.
		if (value >= 0xffff8000 && value <= 32767) {
			short shortValue = (short) value;
			writeShort(shortValue, tag);
			return;
		} else {
			writeHead((byte) 2, tag);
			buf.putInt(value);
			return;
		}
	}

	public final void writeLong(long value, int tag) {
		ensureCapacity(10);
		// Values that fit an int go through writeInt and may narrow further; only wider values use
		// type 3 with eight bytes.
		if (value >= 0xffffffff80000000L && value <= 0x7fffffffL) {
			int val = (int) value;
			writeInt(val, tag);
			return;
		} else {
			writeHead((byte) 3, tag);
			buf.putLong(value);
			return;
		}
	}

	/**
	 * Type 10 opens the nested struct and a type-11 head with tag 0 closes it, marking where the
	 * struct's own fields end.
	 */
	public final void writeStruct(JceStruct2 struct, int idx) {
		ensureCapacity(2);
		writeHead((byte) 10, idx);
		struct.writeTo(this);
		ensureCapacity(2);
		writeHead((byte) 11, 0);
		return;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void writeObject(Object value, int idx) {
		if (value instanceof Byte) {
			byte byteValue = ((Byte) value).byteValue();
			writeByte(byteValue, idx);
			return;
		}
		// Booleans are stored as the bytes 1 and 0, so false costs only a head.
		if (value instanceof Boolean) {
			byte byteValue;
			if (((Boolean) value).booleanValue())
				byteValue = 1;
			else
				byteValue = 0;
			writeByte(byteValue, idx);
			return;
		}
		if (value instanceof Short) {
			short shortValue = ((Short) value).shortValue();
			writeShort(shortValue, idx);
			return;
		}
		if (value instanceof Integer) {
			int intValue = ((Integer) value).intValue();
			writeInt(intValue, idx);
			return;
		}
		if (value instanceof Long) {
			long longValue = ((Long) value).longValue();
			writeLong(longValue, idx);
			return;
		}
		if (value instanceof Float) {
			float f = ((Float) value).floatValue();
			ensureCapacity(6);
			writeHead((byte) 4, idx);
			buf.putFloat(f);
			return;
		}
		if (value instanceof Double) {
			double d = ((Double) value).doubleValue();
			ensureCapacity(10);
			writeHead((byte) 5, idx);
			buf.putDouble(d);
			return;
		}
		if (value instanceof String) {
			String s = (String) value;
			writeString(s, idx);
			return;
		}
		if (value instanceof Map) {
			Map map = (Map) value;
			writeMap(map, idx);
			return;
		}
		// Lists are caught here, before the array branches; other collections are handled only
		// after every array check.
		if (value instanceof List) {
			List list = (List) value;
			writeCollection(list, idx);
			return;
		}
		if (value instanceof JceStruct2) {
			JceStruct2 struct = (JceStruct2) value;
			ensureCapacity(2);
			writeHead((byte) 10, idx);
			struct.writeTo(this);
			ensureCapacity(2);
			writeHead((byte) 11, 0);
			return;
		}

		if (value instanceof byte[]) {
			byte[] b = (byte[]) value;
			writeBytes(b, idx);
			return;
		} else if (value instanceof boolean[]) {
			boolean[] b = (boolean[]) value;
			// Each primitive array uses the list layout: a type-9 head, the length as an int with
			// tag 0, then each element tagged 0.
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(b.length, 0);
			for (boolean temp : b) {
				writeByte((byte) (temp ? 1 : 0), 0);
			}
		} else if (value instanceof short[]) {
			short[] s = (short[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(s.length, 0);
			for (short temp : s) {
				writeShort(temp, 0);
			}
		} else if (value instanceof int[]) {
			int[] i = (int[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(i.length, 0);
			for (int temp : i) {
				writeInt(temp, 0);
			}
		} else if (value instanceof long[]) {
			long[] i = (long[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(i.length, 0);
			for (long temp : i) {
				writeLong(temp, 0);
			}
		} else if (value instanceof float[]) {
			float[] f = (float[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(f.length, 0);
			// Floats and doubles are written at full width, with no narrowing.
			for (float temp : f) {
				ensureCapacity(6);
				writeHead((byte) 4, 0);
				buf.putFloat(temp);
			}

		} else if (value instanceof double[]) {
			double[] f = (double[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(f.length, 0);
			for (double temp : f) {
				ensureCapacity(10);
				writeHead((byte) 5, 0);
				buf.putDouble(temp);
			}
		} else if (value.getClass().isArray()) {
			Object[] v = (Object[]) value;
			ensureCapacity(8);
			writeHead((byte) 9, idx);
			writeInt(v.length, 0);
			for (Object temp : v) {
				writeObject(temp, 0);
			}
		} else if (value instanceof Collection) {
			Collection v = (Collection) value;
			writeCollection(v, idx);
		}else {
			throw new RuntimeException(
					(new StringBuilder())
							.append("write object error: unsupport type. ")
							.append(value.getClass()).toString());
		}

		return;

	}

	public final void writeString(String s, int idx) {
		byte[] byS = null;
		try {
			// If the encoding name is not supported, the platform default charset is used instead.
			byS = s.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			byS = s.getBytes();
		}
		// Reserves room for the head of up to two bytes, a four-byte length and the text.
		ensureCapacity(10 + byS.length);
		// Up to 255 bytes use type 6 with a one-byte length; a 300-byte string uses type 7 with a
		// four-byte length.
		if (byS.length > 255) {
			writeHead((byte) 7, idx);
			buf.putInt(byS.length);
			buf.put(byS);
		} else {
			writeHead((byte) 6, idx);
			buf.put((byte) byS.length);
			buf.put(byS);
		}
	}

	@SuppressWarnings("rawtypes")
	public final void writeCollection(Collection list, int idx) {
		ensureCapacity(8);
		writeHead((byte) 9, idx);
		// A null collection is written as a list with count 0 and no elements.
		int size = list == null ? 0 : list.size();
		writeInt(size, 0);
		if (list != null) {
			for (Object o : list) {
				writeObject(o, 0);
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void writeMap(Map map, int idx) {
		ensureCapacity(8);
		writeHead((byte) 8, idx);
		int size = map == null ? 0 : map.size();
		writeInt(size, 0);
		if (map != null) {
			// Each entry writes its key with tag 0 and then its value with tag 1.
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
				writeObject(entry.getKey(), 0);
				writeObject(entry.getValue(), 1);
			}

		}
		return;
	}

	public final void writeShort(short value, int tag) {
		ensureCapacity(4);
		if (value >= -128 && value <= 127) {
			byte b0 = (byte) value;
			writeByte(b0, tag);
			return;
		} else {
			writeHead((byte) 1, tag);
			buf.putShort(value);
			return;
		}
	}

	public final void writeBytes(byte bytes[], int tag) {
		ensureCapacity(8 + bytes.length);
		// Byte arrays use type 13, then a type-0 head with tag 0 for the element type, then the
		// length through writeInt and the raw bytes; for three bytes the length takes one head
		// plus one byte before the data.
		writeHead((byte) 13, tag);
		writeHead((byte) 0, 0);
		writeInt(bytes.length, 0);
		buf.put(bytes);
		return;
	}

}
