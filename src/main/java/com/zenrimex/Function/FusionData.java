package com.zenrimex.Function;

/**
 * This class provide Fusion values.
 */
public class FusionData {
    /**
     * Plain holder of thirteen fields. The no-argument constructor leaves every field at 0.
     */
    private long id;
    private float x;
    private float y;
    private float z;
    private long t;
    private byte v;
    private long p;
    private float ax;
    private float ay;
    private float az;
    private float gx;
    private float gy;
    private float gz;

    /**
     * Constructor.
     */
    public FusionData() {

    }

    /**
     * Constructor.
     */
    public FusionData(long id, float x, float y, float z,
                      long t, byte v, long p,
                      float ax, float ay, float az,
                      float gx, float gy, float gz) {
        // Arguments are taken in field order. Many neighbouring parameters are floats, so swapped
        // arguments still compile and silently mix up values.
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.t = t;
        // v is a byte, so only values from -128 to 127 fit. id, t and p are longs, while the rest
        // are floats.
        this.v = v;
        this.p = p;
        this.ax = ax;
        this.ay = ay;
        this.az = az;
        this.gx = gx;
        this.gy = gy;
        this.gz = gz;
    }

    /**
     * get ID
     */
    public long getId() {
        return id;
    }
    /**
     * set ID
     */
    public void setId(long id) {
        this.id = id;
    }
    /**
     * get value of X
     */
    public float getX() {
        return x;
    }
    /**
     * set value of X
     */
    public void setX(float x) {
        this.x = x;
    }
    /**
     * get value of Y
     */
    public float getY() {
        return y;
    }
    /**
     * set value of Y
     */
    public void setY(float y) {
        this.y = y;
    }
    /**
     * get value of Z
     */
    public float getZ() {
        return z;
    }
    /**
     * set value of Z
     */
    public void setZ(float z) {
        this.z = z;
    }
    /**
     * get value of T
     */
    public long getT() {
        return t;
    }
    /**
     * set value of T
     */
    public void setT(long t) {
        this.t = t;
    }
    /**
     * get value of V
     */
    public byte getV() {
        return v;
    }
    /**
     * set value of V
     */
    public void setV(byte v) {
        this.v = v;
    }
    /**
     * get value of P
     */
    public long getP() {
        return p;
    }
    /**
     * set value of P
     */
    public void setP(long p) {
        this.p = p;
    }
    /**
     * get value of Ax
     */
    public float getAx() {
        return ax;
    }
    /**
     * set value of Ax
     */
    public void setAx(float ax) {
        this.ax = ax;
    }
    /**
     * get value of Ay
     */
    public float getAy() {
        return ay;
    }
    /**
     * set value of Ay
     */
    public void setAy(float ay) {
        this.ay = ay;
    }
    /**
     * get value of Az
     */
    public float getAz() {
        return az;
    }
    /**
     * set value of Az
     */
    public void setAz(float az) {
        this.az = az;
    }
    /**
     * get value of Gx
     */
    public float getGx() {
        return gx;
    }
    /**
     * set value of Gx
     */
    public void setGx(float gx) {
        this.gx = gx;
    }
    /**
     * get value of Gy
     */
    public float getGy() {
        return gy;
    }
    /**
     * set value of Gy
     */
    public void setGy(float gy) {
        this.gy = gy;
    }
    /**
     * get value of Gz
     */
    public float getGz() {
        return gz;
    }
    /**
     * set value of Gz
     */
    public void setGz(float gz) {
        this.gz = gz;
    }
}
