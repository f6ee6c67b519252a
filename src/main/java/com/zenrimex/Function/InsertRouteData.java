package com.zenrimex.Function;

/**
 * This class provide Insert Route the Data.
 */
public class InsertRouteData {
    /**
     * Route ID, log time and log address all start at 0. Setters store any value without checks.
     */
    private long routeId = 0;
    private long logTime = 0;
    private long logAddr = 0;

    /**
     * Get Route id.
     */
    public long getRouteID() {
        return routeId;
    }

    /**
     * Set Route id.
     */
    public void setRouteID(long routeId) {
        this.routeId = routeId;
    }

    /**
     * Get Log Time.
     */
    public long getLogTime() {
        return logTime;
    }
    /**
     * Set Log Time.
     */
    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }
    /**
     * Get Log Addr.
     */
    public long getLogAddr() {
        return logAddr;
    }

    /**
     * Set Log Addr.
     */
    public void setLogAddr(long logAddr) {
        this.logAddr = logAddr;
    }
}
