/*
 * Holds three pairs of a count and a time, for excessive, few and normal oil, which callers fill
 * and read through plain accessors. No value is derived or checked here.
 */
package com.zenrimex.Function;

public class Tps {
    /**
     * Counts are ints and times are longs. All start at zero until a setter runs, and the units of
     * the times are not set here.
     */
    private int excessiveOilNum;
    private long excessiveOilTime;
    private int fewOilNum;
    private long fewOilTime;
    private int normalOilNum;
    private long normalOilTime;

    public int getExcessiveOilNum() {
        return this.excessiveOilNum;
    }

    public void setExcessiveOilNum(int excessiveOilNum) {
        this.excessiveOilNum = excessiveOilNum;
    }

    public long getExcessiveOilTime() {
        return this.excessiveOilTime;
    }

    public void setExcessiveOilTime(long excessiveOilTime) {
        this.excessiveOilTime = excessiveOilTime;
    }

    public int getNormalOilNum() {
        return this.normalOilNum;
    }

    public void setNormalOilNum(int normalOilNum) {
        this.normalOilNum = normalOilNum;
    }

    public long getNormalOilTime() {
        return this.normalOilTime;
    }

    public void setNormalOilTime(long normalOilTime) {
        this.normalOilTime = normalOilTime;
    }

    public int getFewOilNum() {
        return this.fewOilNum;
    }

    public void setFewOilNum(int fewOilNum) {
        this.fewOilNum = fewOilNum;
    }

    public long getFewOilTime() {
        return this.fewOilTime;
    }

    public void setFewOilTime(long fewOilTime) {
        this.fewOilTime = fewOilTime;
    }
}
