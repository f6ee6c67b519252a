// Stand-in for the TAF/JCE library's JceInputStream (not served by any registry). Reads the
// tagged fields that JceOutputStream writes. Fields come in rising tag order: a read looks ahead
// for its tag, skipping lower tags; a tag that is absent gives back the value passed in, or throws
// when the read says the field is required. Lists, maps and arrays are read after a template
// that holds one element (one entry for a map) of the wanted type.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {

    private ByteBuffer bs;
    protected String sServerEncoding = "GBK";
    private int type;
    private int tag;

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public int setServerEncoding(String se) {
        sServerEncoding = se;
        return 0;
    }

    private void readHead() {
        int b = bs.get() & 0xFF;
        type = b & 15;
        tag = b >> 4;
        if (tag == 15) {
            tag = bs.get() & 0xFF;
        }
    }

    /** Finds the field with the tag; when it is absent, throws if required, else stays before the next field. */
    private boolean skipToTag(int wanted, boolean isRequire) {
        while (bs.hasRemaining()) {
            int pos = bs.position();
            readHead();
            if (type == 11 || tag > wanted) {
                bs.position(pos);
                break;
            }
            if (tag == wanted) {
                return true;
            }
            skipField(type);
        }
        if (isRequire) {
            throw new RuntimeException("require field not exist, tag: " + wanted);
        }
        return false;
    }

    private void skipField(int t) {
        switch (t) {
            case 0: skip(1); break;
            case 1: skip(2); break;
            case 2: case 4: skip(4); break;
            case 3: case 5: skip(8); break;
            case 6: skip(bs.get() & 0xFF); break;
            case 7: skip(bs.getInt()); break;
            case 8: skipFields(2 * read(0, 0, true)); break;
            case 9: skipFields(read(0, 0, true)); break;
            case 10: skipToStructEnd(); break;
            case 11: case 12: break;
            case 13:
                readHead();
                skip(read(0, 0, true));
                break;
            default:
                throw new RuntimeException("invalid type: " + t);
        }
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    private void skipFields(int n) {
        for (int i = 0; i < n; i++) {
            readHead();
            skipField(type);
        }
    }

    protected void skipToStructEnd() {
        do {
            readHead();
            skipField(type);
        } while (type != 11);
    }

    private RuntimeException typeMismatch() {
        return new RuntimeException("type mismatch, tag: " + tag + ", type: " + type);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        // The byte, short and int reads all go through read(long), so a wider integer field is cut
        // down silently. The library's byte read takes only a byte or a zero, its short read also
        // takes a short, and its int read also takes an int, and each throws on any wider type.
        return (byte) read((long) b, tag, isRequire);
    }

    public short read(short n, int tag, boolean isRequire) {
        return (short) read((long) n, tag, isRequire);
    }

    public int read(int n, int tag, boolean isRequire) {
        return (int) read((long) n, tag, isRequire);
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!skipToTag(tag, isRequire)) {
            return n;
        }
        switch (type) {
            case 12: return 0;
            case 0: return bs.get();
            case 1: return bs.getShort();
            case 2: return bs.getInt();
            case 3: return bs.getLong();
            default: throw typeMismatch();
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        // A field written as a double is narrowed to a float here, whereas the library's float
        // read takes only a float or a zero and throws otherwise.
        return (float) read((double) n, tag, isRequire);
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag, isRequire)) {
            return n;
        }
        switch (type) {
            case 12: return 0;
            case 4: return bs.getFloat();
            case 5: return bs.getDouble();
            default: throw typeMismatch();
        }
    }

    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    public String read(String s, int tag, boolean isRequire) {
        if (!skipToTag(tag, isRequire)) {
            return s;
        }
        int len;
        if (type == 6) {
            len = bs.get() & 0xFF;
        } else if (type == 7) {
            // The 4-byte length is used unchecked, whereas the library throws on a negative or
            // over-long string length.
            len = bs.getInt();
        } else {
            throw typeMismatch();
        }
        byte[] b = new byte[len];
        bs.get(b);
        try {
            return new String(b, sServerEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(b);
        }
    }

    public byte[] read(byte[] b, int tag, boolean isRequire) {
        if (!skipToTag(tag, isRequire)) {
            return b;
        }
        if (type == 9) {
            byte[] list = new byte[read(0, 0, true)];
            for (int i = 0; i < list.length; i++) {
                list[i] = read(list[i], 0, true);
            }
            return list;
        }
        if (type != 13) {
            throw typeMismatch();
        }
        // The element head after the type 13 marker is not checked to declare bytes, whereas the
        // library throws when it doesn't.
        readHead();
        byte[] data = new byte[read(0, 0, true)];
        bs.get(data);
        return data;
    }

    /** Reads a struct of the template's class into a new instance; null when absent. */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        JceStruct s = (JceStruct) newStruct(o, tag, isRequire);
        if (s != null) {
            s.readFrom(this);
            skipToStructEnd();
        }
        return s;
    }

    /** Finds a struct field and gives a new instance of the template's class to read it into; null when absent. */
    protected Object newStruct(Object template, int tag, boolean isRequire) {
        if (!skipToTag(tag, isRequire)) {
            return null;
        }
        if (type != 10) {
            throw typeMismatch();
        }
        try {
            return template.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + template.getClass().getName(), e);
        }
    }

    /** Reads a value of a type this stream doesn't know; a subclass may add its own types. */
    protected Object readOther(Object o, int tag, boolean isRequire) {
        throw new IllegalArgumentException("read object error: unsupported type " + (o == null ? null : o.getClass()));
    }

    /** Reads a value of the template's type: a boxed number, string, struct, byte[], list, map or array. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object read(Object o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            return read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            return read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            return read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            return read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            return read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            return read((String) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map) o, tag, isRequire);
        } else if (o instanceof List) {
            if (!skipToTag(tag, isRequire)) {
                return null;
            }
            // An empty list template throws in readItems once the list has entries, whereas the
            // library returns a new empty list without reading the field.
            Object[] items = readItems(((List) o).isEmpty() ? null : ((List) o).get(0));
            ArrayList list = new ArrayList(items.length);
            for (Object item : items) {
                list.add(item);
            }
            return list;
        } else if (o != null && o.getClass().isArray()) {
            if (!skipToTag(tag, isRequire)) {
                return null;
            }
            Object[] items = readItems(Array.getLength(o) == 0 ? null : Array.get(o, 0));
            Object array = Array.newInstance(o.getClass().getComponentType(), items.length);
            for (int i = 0; i < items.length; i++) {
                Array.set(array, i, items[i]);
            }
            return array;
        }
        return readOther(o, tag, isRequire);
    }

    private Object[] readItems(Object proto) {
        if (type != 9) {
            throw typeMismatch();
        }
        Object[] items = new Object[read(0, 0, true)];
        if (items.length > 0 && proto == null) {
            throw new IllegalArgumentException("list template holds no element");
        }
        for (int i = 0; i < items.length; i++) {
            items[i] = read(proto, 0, true);
        }
        return items;
    }

    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        // An absent map that is not required gives null here, whereas the library gives a new
        // empty map.
        if (!skipToTag(tag, isRequire)) {
            return null;
        }
        if (type != 8) {
            throw typeMismatch();
        }
        HashMap<K, V> map = new HashMap<K, V>();
        int n = read(0, 0, true);
        // An empty map template throws here once the map has entries, whereas the library returns
        // a new empty map without reading anything.
        if (n > 0 && m.isEmpty()) {
            throw new IllegalArgumentException("map template holds no entry");
        }
        if (n > 0) {
            Map.Entry<K, V> proto = m.entrySet().iterator().next();
            for (int i = 0; i < n; i++) {
                K k = (K) read((Object) proto.getKey(), 0, true);
                V v = (V) read((Object) proto.getValue(), 1, true);
                map.put(k, v);
            }
        }
        return map;
    }
}
