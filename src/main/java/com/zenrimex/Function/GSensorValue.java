package com.zenrimex.Function;

/**
 * This class provide GSensor values.
 */
public class GSensorValue {
    /**
     * All axes start at 0. DataStream copies these values rather than keeping the instance.
     */
    private float axisX = 0;
    private float axisY = 0;
    private float axisZ = 0;

    /**
     * get X
     */
    public float getX() {
        return axisX;
    }

    /**
     * set X
     */
    public void setX(float axisX) {
        this.axisX = axisX;
    }

    /**
     * get Y
     */
    public float getY() {
        return axisY;
    }

    /**
     * set Y
     */
    public void setY(float axisY) {
        this.axisY = axisY;
    }

    /**
     * get Z
     */
    public float getZ() {
        return axisZ;
    }
    /**
     * set Z
     */
    public void setZ(float axisZ) {
        this.axisZ = axisZ;
    }
}
