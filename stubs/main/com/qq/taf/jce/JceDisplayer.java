// Stand-in for the TAF/JCE library's JceDisplayer (not served by any registry): writes a struct's
// fields as text, one "name: value" line each indented by level (display), or as values joined
// by '|' on one line (displaySimple). Primitives arrive boxed.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void indent(String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
    }

    public JceDisplayer display(Object o, String name) {
        indent(name);
        if (o == null) {
            sb.append("null\n");
        } else if (o instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) o).display(sb, level + 1);
            indent(null);
            sb.append("}\n");
        } else if (o instanceof byte[]) {
            sb.append(toHex((byte[]) o)).append('\n');
        } else if (o instanceof Collection || o.getClass().isArray()) {
            Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : toArray(o);
            sb.append(items.length).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Object item : items) {
                inner.display(item, null);
            }
            indent(null);
            sb.append("]\n");
        } else if (o instanceof Map) {
            sb.append(((Map<?, ?>) o).size()).append(", {\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                inner.display(e.getKey(), "key");
                inner.display(e.getValue(), "value");
            }
            indent(null);
            sb.append("}\n");
        } else {
            sb.append(o).append('\n');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object o, boolean fieldSep) {
        if (o instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) o).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (o instanceof byte[]) {
            sb.append(toHex((byte[]) o));
        } else if (o instanceof Collection || (o != null && o.getClass().isArray())) {
            Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : toArray(o);
            sb.append('[');
            for (int i = 0; i < items.length; i++) {
                displaySimple(items[i], i < items.length - 1);
            }
            sb.append(']');
        } else if (o instanceof Map) {
            sb.append('{');
            int i = ((Map<?, ?>) o).size();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                displaySimple(e.getKey(), true);
                displaySimple(e.getValue(), --i > 0);
            }
            sb.append('}');
        } else {
            sb.append(o);
        }
        if (fieldSep) {
            sb.append('|');
        }
        return this;
    }

    private static Object[] toArray(Object array) {
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }

    private static String toHex(byte[] b) {
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02X", x));
        }
        return hex.toString();
    }
}
