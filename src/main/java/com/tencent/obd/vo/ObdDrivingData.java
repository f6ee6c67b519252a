/*
 * Holds one drive's times as longs and its speeds, mileage, money and oil as boxed floats, each
 * left null until its setter runs. The setters take doubles and narrow them, so precision drops to
 * about seven significant digits.
 */
package com.tencent.obd.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stored drive (speeds, mileage, money and oil as floats) as the detail page, its share and the record-created broadcast show it. Times
 * are in milliseconds, mileage in metres, oil in millilitres.
 */
public class ObdDrivingData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both times are 0 when unset, unlike the Float fields, which are null.
     */
    private long mStartTime;
    private long mEndTime;
    private Float mMaxSpeed;
    private Float mAverageSpeed;
    private Float mMileage;
    private Float mMoneyCost;
    private Float mMoneyWaste;
    private Float mOilCost;
    private Float mOilWaste;
    /**
     * Doubles, unlike the float fields, so the list's values keep full precision.
     */
    private ArrayList<Double> mRecentOilCostSpeedList;

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long value) {
        mStartTime = value;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long value) {
        mEndTime = value;
    }

    /**
     * Returns null if setMaxSpeed was never called; unboxing that result throws a
     * NullPointerException.
     */
    public Float getMaxSpeed() {
        return mMaxSpeed;
    }

    public void setMaxSpeed(double value) {
        mMaxSpeed = (float) value;
    }

    public Float getAverageSpeed() {
        return mAverageSpeed;
    }

    public void setAverageSpeed(double value) {
        mAverageSpeed = (float) value;
    }

    public Float getMileage() {
        return mMileage;
    }

    public void setMileage(double value) {
        // Narrowed to float: for example, 12345.6789 is stored as 12345.6787109375.
        mMileage = (float) value;
    }

    public Float getMoneyCost() {
        return mMoneyCost;
    }

    public void setMoneyCost(double value) {
        mMoneyCost = (float) value;
    }

    public Float getMoneyWaste() {
        return mMoneyWaste;
    }

    public void setMoneyWaste(double value) {
        mMoneyWaste = (float) value;
    }

    public Float getOilCost() {
        return mOilCost;
    }

    public void setOilCost(double value) {
        mOilCost = (float) value;
    }

    public Float getOilWaste() {
        return mOilWaste;
    }

    public void setOilWaste(double value) {
        mOilWaste = (float) value;
    }

    public ArrayList<Double> getRecentOilCostSpeedList() {
        return mRecentOilCostSpeedList;
    }

    public void setRecentOilCostSpeedList(ArrayList<Double> list) {
        // The list is kept as given, not copied, so later changes by the caller show through.
        mRecentOilCostSpeedList = list;
    }
}
