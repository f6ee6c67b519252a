// Stand-in for the TAF/JCE library's JceOutputStream (not served by any registry). Writes tagged
// fields in the same layout as the app's own halley JceOutputStream2: a head byte holding the tag
// and the type (0 byte, 1 short, 2 int, 3 long, 4 float, 5 double, 6/7 string with a 1/4-byte
// length, 8 map, 9 list, 10/11 struct begin/end, 12 zero, 13 byte array), integers packed to the
// smallest size. A null string or struct writes nothing, so a reader of a required tag sees it
// missing; a null list or map is written empty, as JceOutputStream2 does.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

    private ByteBuffer bs;
    protected String sServerEncoding = "GBK";

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(Math.max(capacity, 16));
    }

    public int setServerEncoding(String se) {
        sServerEncoding = se;
        return 0;
    }

    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public byte[] toByteArray() {
        return JceUtil.getJceBufArray(bs);
    }

    private void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer grown = ByteBuffer.allocate((bs.capacity() + len) * 2);
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    void writeHead(int type, int tag) {
        reserve(2);
        if (tag < 15) {
            bs.put((byte) (tag << 4 | type));
        } else if (tag < 256) {
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            // A tag of 256 or more throws IllegalArgumentException in this stub; the JCE library
            // throws its own JceEncodeException.
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(12, tag);
        } else {
            writeHead(0, tag);
            reserve(1);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(1, tag);
            reserve(2);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(2, tag);
            reserve(4);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(3, tag);
            reserve(8);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        writeHead(4, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(5, tag);
        reserve(8);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        byte[] b;
        try {
            b = s.getBytes(sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            b = s.getBytes();
        }
        if (b.length > 255) {
            writeHead(7, tag);
            reserve(4 + b.length);
            bs.putInt(b.length);
        } else {
            writeHead(6, tag);
            reserve(1 + b.length);
            bs.put((byte) b.length);
        }
        bs.put(b);
    }

    public void write(byte[] b, int tag) {
        if (b == null) {
            return;
        }
        writeHead(13, tag);
        writeHead(0, 0);
        write(b.length, 0);
        reserve(b.length);
        bs.put(b);
    }

    public void write(JceStruct o, int tag) {
        if (o == null) {
            return;
        }
        writeHead(10, tag);
        o.writeTo(this);
        writeHead(11, 0);
    }

    public void write(Collection<?> list, int tag) {
        writeHead(9, tag);
        write(list == null ? 0 : list.size(), 0);
        for (Object o : list == null ? java.util.Collections.emptyList() : list) {
            write(o, 0);
        }
    }

    public void write(Map<?, ?> map, int tag) {
        writeHead(8, tag);
        write(map == null ? 0 : map.size(), 0);
        for (Map.Entry<?, ?> e : (map == null ? java.util.Collections.<Object, Object>emptyMap() : map).entrySet()) {
            write(e.getKey(), 0);
            write(e.getValue(), 1);
        }
    }

    /** Writes a value by its runtime type; arrays other than byte[] go as lists. */
    public void write(Object o, int tag) {
        if (o == null) {
            return;
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(o);
            writeHead(9, tag);
            write(n, 0);
            for (int i = 0; i < n; i++) {
                write(java.lang.reflect.Array.get(o, i), 0);
            }
        } else {
            // This stub throws IllegalArgumentException for an unsupported type, where the JCE
            // library throws JceEncodeException.
            throw new IllegalArgumentException("write object error: unsupported type " + o.getClass());
        }
    }
}
