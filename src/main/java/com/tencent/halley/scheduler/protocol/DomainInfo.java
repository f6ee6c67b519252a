/*
 * Describes one domain entry: domain, name, IP list, alias, scheme, port, weight, priority and
 * extras, serialized under tags 0 to 9 in that order. An instance is either built empty and then
 * filled by readFrom, or set in full by the ten-argument constructor, and writeTo emits it back
 * under the same tags. Tags 0 to 2 are read with true and the rest with false.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.encoding.JceInputStream2;
import com.tencent.halley.scheduler.encoding.JceOutputStream2;
import com.tencent.halley.scheduler.encoding.JceStruct2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 域名信息配置
 */
public final class DomainInfo extends JceStruct2 {
    /**
     * 域名
     */
    private String domain = "";

    /**
     * 名称
     */
    private String name = "";

    /**
     * IP列表
     */
    private ArrayList ips = null;

    /**
     * 别名
     */
    private String alias = "";

    /**
     * 协议
     */
    private String scheme = "";

    /**
     * 端口
     */
    private int port = 0;

    /**
     * 权重
     */
    private int weight = 0;

    /**
     * 优先级
     */
    private int priority = 0;

    /**
     * 扩展信息
     */
    private String extra = "";

    /**
     * 扩展字段
     */
    private Map extraMap = null;

    /**
     * 构造方法
     */
    public DomainInfo() {
    }

    /**
     * 构造方法
     */
    public DomainInfo(String domain, String name, ArrayList ips, String alias, String scheme, int port,
                      int weight, int priority, String extra, Map extraMap) {
        // Values are stored as given; the ips list and extraMap are kept by reference, so later
        // changes the caller makes to them show in this object.
        this.domain = domain;
        this.name = name;
        this.ips = ips;
        this.alias = alias;
        this.scheme = scheme;
        this.port = port;
        this.weight = weight;
        this.priority = priority;
        this.extra = extra;
        this.extraMap = extraMap;
    }

    @Override
    public final void readFrom(JceInputStream2 inputStream) {
        this.domain = inputStream.readString(0, true);
        this.name = inputStream.readString(1, true);
        if (ipListTemplate == null) {
            ipListTemplate = new ArrayList();
            ipListTemplate.add("");
        }
        // The shared list template holds a single String, matching a list of IP strings.
        this.ips = (ArrayList) inputStream.read(ipListTemplate, 2, true);
        this.alias = inputStream.readString(3, false);
        this.scheme = inputStream.readString(4, false);
        // Each readInt receives the field's current value as its first argument, which is 0 on an
        // instance made by the no-argument constructor.
        this.port = inputStream.readInt(this.port, 5, false);
        this.weight = inputStream.readInt(this.weight, 6, false);
        this.priority = inputStream.readInt(this.priority, 7, false);
        this.extra = inputStream.readString(8, false);
        // This template, String to String, is the one used for extraMap at tag 9.
        if (hostMapTemplate == null) {
            hostMapTemplate = new HashMap();
            hostMapTemplate.put("", "");
        }
        this.extraMap = (Map) inputStream.read(hostMapTemplate, 9, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 outputStream) {
        outputStream.writeString(this.domain, 0);
        outputStream.writeString(this.name, 1);
        outputStream.writeCollection(this.ips, 2);
        // The strings at tags 3, 4 and 8 and the map at tag 9 are skipped when null. Domain, name,
        // ips and the three ints are always written.
        if (this.alias != null) {
            outputStream.writeString(this.alias, 3);
        }
        if (this.scheme != null) {
            outputStream.writeString(this.scheme, 4);
        }
        outputStream.writeInt(this.port, 5);
        outputStream.writeInt(this.weight, 6);
        outputStream.writeInt(this.priority, 7);
        if (this.extra != null) {
            outputStream.writeString(this.extra, 8);
        }

        if (this.extraMap != null) {
            outputStream.writeMap(this.extraMap, 9);
        }
    }

    static ArrayList ipListTemplate;


    static Map hostMapTemplate;
}
