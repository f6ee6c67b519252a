package com.tencent.obd.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stored drive as the detail page, its share and the record-created broadcast show it. Times
 * are in milliseconds, mileage in metres, oil in millilitres.
 */
public class ObdDrivingData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long mStartTime;
    private long mEndTime;
    private Double mMaxSpeed;
    private Double mAverageSpeed;
    private Double mMileage;
    private Double mMoneyCost;
    private Double mMoneyWaste;
    private Double mOilCost;
    private Double mOilWaste;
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

    public Double getMaxSpeed() {
        return mMaxSpeed;
    }

    public void setMaxSpeed(double value) {
        mMaxSpeed = value;
    }

    public Double getAverageSpeed() {
        return mAverageSpeed;
    }

    public void setAverageSpeed(double value) {
        mAverageSpeed = value;
    }

    public Double getMileage() {
        return mMileage;
    }

    public void setMileage(double value) {
        mMileage = value;
    }

    public Double getMoneyCost() {
        return mMoneyCost;
    }

    public void setMoneyCost(double value) {
        mMoneyCost = value;
    }

    public Double getMoneyWaste() {
        return mMoneyWaste;
    }

    public void setMoneyWaste(double value) {
        mMoneyWaste = value;
    }

    public Double getOilCost() {
        return mOilCost;
    }

    public void setOilCost(double value) {
        mOilCost = value;
    }

    public Double getOilWaste() {
        return mOilWaste;
    }

    public void setOilWaste(double value) {
        mOilWaste = value;
    }

    public ArrayList<Double> getRecentOilCostSpeedList() {
        return mRecentOilCostSpeedList;
    }

    public void setRecentOilCostSpeedList(ArrayList<Double> list) {
        mRecentOilCostSpeedList = list;
    }
}
