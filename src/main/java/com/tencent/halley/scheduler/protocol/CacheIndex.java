/*
 * Serializes a map under tag 0 and a long timestamp under tag 1, and reads both with false.
 * writeTo writes the map only when it is non-null but always writes the timestamp.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存索引
 */
public final class CacheIndex extends JceStruct2 {
    public Map values = null;

    public long timestamp = 0L;

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        // The template maps an Integer key to an ArrayList that holds a String; it is built once
        // and shared by every instance through the static field.
        if (timeMapTemplate == null) {
            timeMapTemplate = new HashMap();

            ArrayList arrayListTemp = new ArrayList();
            arrayListTemp.add("");
            timeMapTemplate.put(0, arrayListTemp);
        }
        this.values = (Map) inputStream.read(timeMapTemplate, 0, false);
        this.timestamp = inputStream.readLong(this.timestamp, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        if (this.values != null) {
            outputStream.writeMap(this.values, 0);
        }
        outputStream.writeLong(this.timestamp, 1);
    }

    static Map timeMapTemplate;
}
