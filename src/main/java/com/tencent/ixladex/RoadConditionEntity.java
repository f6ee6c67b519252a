/*
 * Models one road-condition sample as a plain mutable bean: an old and a new latitude/longitude
 * pair, location mode, accuracy, direction, timestamps, the server-reported condition and speed,
 * and custom condition, speed, version and environment fields. The eleven-argument constructor
 * fills the mode, position and server fields. curTime, lastRefreshTime, the custom fields, version
 * and caseEnv keep their defaults of 0 or null until their setters run. Accessors store and return
 * values unchanged, except getServerTime, which scales the stored value.
 */
package com.tencent.ixladex;

public class RoadConditionEntity {
    /**
     * Mode values run from 0 to 3, in a different order from their declaration; mode starts at 0,
     * which equals MODE_GRADE, and setMode accepts any int without checking it against these
     * constants.
     */
    public static final int MODE_BROWSER = 1;
    public static final int MODE_FOLLOW = 3;
    public static final int MODE_GRADE = 0;
    public static final int MODE_NONFOLLOW = 2;
    private int mode = 0;
    private double oldLat;
    private double oldLng;
    private int locateMode;
    private double accuracy;
    private double direction;
    private long curTime;
    private long serverTime;
    private long lastRefreshTime;
    private double newLat;
    private double newLng;
    private int serverRoadCondition;
    private int serverRoadSpeed;
    private int customRoadCondition;
    private String customRoadSpeed;
    private String version;
    private int caseEnv;

    public RoadConditionEntity() {
    }

    /**
     * The serverTime argument is stored raw, in the same unit setServerTime takes, and is
     * multiplied only when read.
     */
    public RoadConditionEntity(int mode, double oldLat, double oldLng, int locateMode, double accuracy,
            double direction, long serverTime, double newLat, double newLng, int serverRoadCondition,
            int serverRoadSpeed) {
        this.mode = mode;
        this.oldLat = oldLat;
        this.oldLng = oldLng;
        this.locateMode = locateMode;
        this.accuracy = accuracy;
        this.direction = direction;
        this.serverTime = serverTime;
        this.newLat = newLat;
        this.newLng = newLng;
        this.serverRoadCondition = serverRoadCondition;
        this.serverRoadSpeed = serverRoadSpeed;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getOldLat() {
        return this.oldLat;
    }

    public void setOldLat(double oldLat) {
        this.oldLat = oldLat;
    }

    public double getOldLng() {
        return this.oldLng;
    }

    public void setOldLng(double oldLng) {
        this.oldLng = oldLng;
    }

    public int getLocateMode() {
        return this.locateMode;
    }

    public void setLocateMode(int locateMode) {
        this.locateMode = locateMode;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getDirection() {
        return this.direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    /**
     * Stored and returned as given, with no scaling, unlike serverTime.
     */
    public long getCurTime() {
        return this.curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    /**
     * Returns the stored value times 1000 rather than the raw field: after setServerTime(1500)
     * this returns 1500000, so a value read here must be divided by 1000 before it is passed back
     * to the setter.
     */
    public long getServerTime() {
        return this.serverTime * 1000L;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getLastRrefreshTime() {
        return this.lastRefreshTime;
    }

    /**
     * Pairs with getLastRrefreshTime; lastRefreshTime is not set by either constructor and stays 0
     * until this setter is called.
     */
    public void setLastRrefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public double getNewLat() {
        return this.newLat;
    }

    public void setNewLat(double newLat) {
        this.newLat = newLat;
    }

    public double getNewLng() {
        return this.newLng;
    }

    public void setNewLng(double newLng) {
        this.newLng = newLng;
    }

    public int getServerRoadCondition() {
        return this.serverRoadCondition;
    }

    public void setServerRoadCondition(int serverRoadCondition) {
        this.serverRoadCondition = serverRoadCondition;
    }

    public int getServerRoadSpeed() {
        return this.serverRoadSpeed;
    }

    public void setServerRoadSpeed(int serverRoadSpeed) {
        this.serverRoadSpeed = serverRoadSpeed;
    }

    public int getCustomRoadCondition() {
        return this.customRoadCondition;
    }

    public void setCustomRoadCondition(int condition) {
        this.customRoadCondition = condition;
    }

    /**
     * The custom speed is kept as a String, unlike the int serverRoadSpeed, and is null until set.
     */
    public String getCustomRoadSpeed() {
        return this.customRoadSpeed;
    }

    public void setCustomRoadSpeed(String speed) {
        this.customRoadSpeed = speed;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String ver) {
        this.version = ver;
    }

    public int getCaseEnv() {
        return this.caseEnv;
    }

    public void setCaseEnv(int env) {
        this.caseEnv = env;
    }
}
