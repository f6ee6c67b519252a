// Stand-in for the WUP library's UniPacket (not served by any registry). A request or reply to the
// backend: servant and function names, a request id and named values. Each value is JCE-encoded
// together with its type name ("int32", "string", "list<...>", "map<...,...>" or the struct's
// class name), so get(name) gives back an object of the type that was put.
// Packet bytes: a 4-byte length, then a JCE struct: 1 version, 4 request id, 5 servant name,
// 6 function name, 7 the values as map<name, map<type name, bytes>>.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UniPacket {

    private static final short VERSION = 2;

    private int requestId;
    private String servantName = "";
    private String funcName = "";
    private String encodeName = "GBK";
    private HashMap<String, HashMap<String, byte[]>> data = new HashMap<String, HashMap<String, byte[]>>();

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put key or value is null: " + name);
        }
        JceOutputStream os = new JceOutputStream(128);
        os.setServerEncoding(encodeName);
        os.write(value, 0);
        HashMap<String, byte[]> typed = new HashMap<String, byte[]>();
        typed.put(typeName(value), os.toByteArray());
        data.put(name, typed);
    }

    /** The value put under name, decoded to the type it was put with; null when there is none. */
    public <T> T get(String name) {
        HashMap<String, byte[]> typed = data.get(name);
        if (typed == null || typed.isEmpty()) {
            return null;
        }
        Map.Entry<String, byte[]> e = typed.entrySet().iterator().next();
        JceInputStream is = new JceInputStream(e.getValue());
        is.setServerEncoding(encodeName);
        @SuppressWarnings("unchecked")
        T value = (T) is.read(prototype(e.getKey()), 0, true);
        return value;
    }

    public byte[] encode() {
        if (servantName == null || servantName.isEmpty() || funcName == null || funcName.isEmpty()) {
            throw new IllegalArgumentException("servantName and funcName must be set");
        }
        JceOutputStream os = new JceOutputStream(256);
        os.setServerEncoding(encodeName);
        os.write(VERSION, 1);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        // The value map is written straight in at tag 7, with only tags 1, 4, 5 and 6 before it,
        // whereas the library writes the map into a byte field at tag 7 beside its packet type,
        // message type, timeout, context and status fields, so this stub and the library can't
        // read each other's packets.
        os.write(data, 7);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    public void decode(byte[] buffer) {
        if (buffer.length < 4 || ByteBuffer.wrap(buffer).getInt() != buffer.length) {
            throw new IllegalArgumentException("bad packet length");
        }
        byte[] body = new byte[buffer.length - 4];
        System.arraycopy(buffer, 4, body, 0, body.length);
        JceInputStream is = new JceInputStream(body);
        is.setServerEncoding(encodeName);
        is.read(VERSION, 1, true);
        requestId = is.read(0, 4, true);
        servantName = is.readString(5, true);
        funcName = is.readString(6, true);
        HashMap<String, byte[]> typedTemplate = new HashMap<String, byte[]>();
        typedTemplate.put("", new byte[0]);
        HashMap<String, HashMap<String, byte[]>> template = new HashMap<String, HashMap<String, byte[]>>();
        template.put("", typedTemplate);
        // The map is read directly at tag 7, whereas the library first reads the tag 7 bytes and
        // then decodes the map from them at tag 0.
        data = is.readMap(template, 7, true);
    }

    private static String typeName(Object o) {
        if (o instanceof Boolean) {
            return "bool";
        } else if (o instanceof Byte) {
            return "char";
        } else if (o instanceof Short) {
            return "short";
        } else if (o instanceof Integer) {
            return "int32";
        } else if (o instanceof Long) {
            return "int64";
        } else if (o instanceof Float) {
            return "float";
        } else if (o instanceof Double) {
            return "double";
        } else if (o instanceof String) {
            return "string";
        } else if (o instanceof byte[]) {
            return "list<char>";
        } else if (o instanceof Collection) {
            Collection<?> c = (Collection<?>) o;
            return "list<" + (c.isEmpty() ? "?" : typeName(c.iterator().next())) + ">";
        } else if (o instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (m.isEmpty()) {
                return "map<?,?>";
            }
            Map.Entry<?, ?> e = m.entrySet().iterator().next();
            return "map<" + typeName(e.getKey()) + "," + typeName(e.getValue()) + ">";
        } else if (o instanceof JceStruct) {
            return o.getClass().getName();
        }
        throw new IllegalArgumentException("unsupported type " + o.getClass());
    }

    private static Object prototype(String type) {
        if (type.equals("bool")) {
            return Boolean.FALSE;
        } else if (type.equals("char")) {
            return (byte) 0;
        } else if (type.equals("short")) {
            return (short) 0;
        } else if (type.equals("int32")) {
            return 0;
        } else if (type.equals("int64")) {
            return 0L;
        } else if (type.equals("float")) {
            return 0f;
        } else if (type.equals("double")) {
            return 0d;
        } else if (type.equals("string")) {
            return "";
        } else if (type.equals("list<char>")) {
            return new byte[0];
        } else if (type.startsWith("list<")) {
            ArrayList<Object> list = new ArrayList<Object>();
            String item = type.substring(5, type.length() - 1);
            if (!item.equals("?")) {
                list.add(prototype(item));
            }
            return list;
        } else if (type.startsWith("map<")) {
            HashMap<Object, Object> map = new HashMap<Object, Object>();
            String inner = type.substring(4, type.length() - 1);
            int depth = 0;
            for (int i = 0; i < inner.length(); i++) {
                char c = inner.charAt(i);
                depth += c == '<' ? 1 : c == '>' ? -1 : 0;
                if (c == ',' && depth == 0) {
                    if (!inner.startsWith("?")) {
                        map.put(prototype(inner.substring(0, i)), prototype(inner.substring(i + 1)));
                    }
                    break;
                }
            }
            return map;
        }
        try {
            return Class.forName(type, true, UniPacket.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("unknown type " + type, e);
        }
    }
}
