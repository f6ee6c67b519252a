/*
 * Serializes an IP count, a list of IP strings, a label and an extra String-to-String map under
 * tags 0 to 3. The count and the list are read with true, the label and the map with false, and
 * writeTo skips the label and the map when they are null.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * IP记录
 */
public final class IpList extends JceStruct2 {
    /**
     * IP数量
     */
    private int count = 0;

    /**
     * IP列表
     */
    public ArrayList ips = null;

    /**
     * IP标签
     */
    public String label = "";

    /**
     * 兼容扩展字段
     */
    private Map extraMap = null;

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        // count is read and written on its own; nothing here keeps it equal to ips.size().
        this.count = inputStream.readInt(this.count, 0, true);
        // Both templates are created on first read and shared by every instance through static
        // fields.
        if (ipListTemplate == null) {
            ipListTemplate = new ArrayList();
            ipListTemplate.add("");
        }
        this.ips = (ArrayList) inputStream.read(ipListTemplate, 1, true);
        this.label = inputStream.readString(2, false);
        if (this.extraTemplate == null) {
            this.extraTemplate = new HashMap();
            this.extraTemplate.put("", "");
        }
        this.extraMap = (Map) inputStream.read(this.extraTemplate, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        outputStream.writeInt(this.count, 0);
        outputStream.writeCollection(this.ips, 1);
        if (this.label != null) {
            outputStream.writeString(this.label, 2);
        }
        if (this.extraMap != null) {
            outputStream.writeMap(this.extraMap, 3);
        }
    }

    static ArrayList ipListTemplate;
    static Map extraTemplate;
}
