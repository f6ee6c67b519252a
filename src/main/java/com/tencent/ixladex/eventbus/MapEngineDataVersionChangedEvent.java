/*
 * Mutable event object carrying the new map data version number to subscribers of a version
 * change.
 */
package com.tencent.ixladex.eventbus;

/**
 * 地图数据版本改变的事件.
 */
public class MapEngineDataVersionChangedEvent {
    private int dataVersion;

    public MapEngineDataVersionChangedEvent(int dataVersion)
    {
        super();
        this.dataVersion = dataVersion;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }
}
