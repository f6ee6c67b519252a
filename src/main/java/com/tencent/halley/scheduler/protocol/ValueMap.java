/*
 * Serializes a map under tag 0 and an int total under tag 1; both are read with true, and writeTo
 * always writes both.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

import java.util.HashMap;
import java.util.Map;

/**
 * EXTINFO
 */
public final class ValueMap extends JceStruct2 {
    /**
     * 键值对
     */
    public Map values = null;

    public int total = 0;

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        // The template pairs an Integer key with a Byte value; it is built once and shared through
        // the static field.
        if (valueTemplate == null) {
            valueTemplate = new HashMap();
            valueTemplate.put(0, (byte) 0);
        }
        this.values = (Map) inputStream.read(valueTemplate, 0, true);
        // total is carried as a separate field; nothing here derives it from values.
        this.total = inputStream.readInt(this.total, 1, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        outputStream.writeMap(this.values, 0);
        outputStream.writeInt(this.total, 1);
    }

    static Map valueTemplate;
}
