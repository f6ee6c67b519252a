/*
 * Serializes a configuration made of a key, a version, a host-to-IpList map, a CacheIndex, a
 * ReportConfig and an extra map under tags 0 to 5, in field order. readFrom reads tags 0 to 2 with
 * true and tags 3 to 5 with false. writeTo always writes key, version and hosts, and writes the
 * other three only when they are non-null. The templates passed to read are created on first use
 * and kept in static fields shared by every instance.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

import java.util.HashMap;
import java.util.Map;

/**
 * IP列表基本配置
 */
public final class AccessConfig extends JceStruct2 {
    /**
     * 本配置对应的键值
     */
    private String key = "";

    /**
     * 本配置文件的版本号
     */
    private int version = 0;

    /**
     * 主机名：IP列表
     */
    public Map hosts = null;

    /**
     * 存储索引
     */
    public CacheIndex server = null;

    /**
     * 上报配置
     */
    public ReportConfig config = null;

    /**
     * 兼容扩展字段
     */
    private Map extraMap = null;

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        this.key = inputStream.readString(0, true);
        this.version = inputStream.readInt(this.version, 1, true);
        // The template pairs a String key with an IpList value, matching the host-name-to-IpList
        // layout that hosts is cast to.
        if (hostMapTemplate == null) {
            hostMapTemplate = new HashMap();

            IpList ipListTemp = new IpList();
            hostMapTemplate.put("", ipListTemp);
        }
        this.hosts = (Map) inputStream.read(hostMapTemplate, 2, true);
        if (serverTemplate == null) {
            serverTemplate = new CacheIndex();
        }

        // The CacheIndex and ReportConfig templates are plain new instances, passed to read for
        // tags 3 and 4.
        this.server = (CacheIndex) inputStream.read(serverTemplate, 3, false);
        if (configTemplate == null) {
            configTemplate = new ReportConfig();
        }
        this.config = (ReportConfig) inputStream.read(configTemplate, 4, false);
        // The extra-map template pairs String keys with String values.
        if (extraTemplate == null) {
            extraTemplate = new HashMap();
            extraTemplate.put("", "");
        }
        this.extraMap = (Map) inputStream.read(extraTemplate, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        outputStream.writeString(this.key, 0);
        outputStream.writeInt(this.version, 1);
        outputStream.writeMap(this.hosts, 2);
        if (this.server != null) {
            outputStream.writeStruct(this.server, 3);
        }
        if (this.config != null) {
            outputStream.writeStruct(this.config, 4);
        }
        if (this.extraMap != null) {
            outputStream.writeMap(this.extraMap, 5);
        }
    }

    static Map hostMapTemplate;

    static CacheIndex serverTemplate;

    static ReportConfig configTemplate;

    static Map extraTemplate;
}
