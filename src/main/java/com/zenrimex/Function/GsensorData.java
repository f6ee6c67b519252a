package com.zenrimex.Function;

/**
 * This class provide Gsensor Data.
 */
public class GsensorData {
    /**
     * Plain holder; every field starts at 0. Accessor names differ from field names:
     * getgSensorType reads type, getgSensorMaxValue reads maxValue, and getConsumpFuel reads
     * consumedFuel.
     */
    private int type;
    private long startTime;
    private long durationTime;
    private float maxValue;
    private long consumedFuel;
    private long driveMileage;

    /**
     * get Gsensor type.
     */
    public int getgSensorType() {
        return type;
    }

    /**
     * set Gsensor type.
     */
    public void setgSensorType(int type) {
        this.type = type;
    }

    /**
     * get start time.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * set start time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * get duration time.
     */
    public long getDurationTime() {
        return durationTime;
    }

    /**
     * set duration time.
     */
    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * get Gsensor max value.
     */
    public float getgSensorMaxValue() {
        return maxValue;
    }

    /**
     * set Gsensor max value.
     */
    public void setgSensorMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * get fuel consumption.
     */
    public long getConsumpFuel() {
        return consumedFuel;
    }

    /**
     * set fuel consumption.
     */
    public void setConsumpFuel(long consumedFuel) {
        this.consumedFuel = consumedFuel;
    }

    /**
     * get drive mileage.
     */
    public long getDriveMileage() {
        return driveMileage;
    }

    /**
     * set drive mileage.
     */
    public void setDriveMileage(long driveMileage) {
        this.driveMileage = driveMileage;
    }
}
