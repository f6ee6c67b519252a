/*
 * Plain holder of one user's statistics: total and daily helps, kilometres, reports, rank and new
 * gift count, keyed by userId. UserDataCountDAO stores each field under its own settings key and
 * rebuilds the object from those keys.
 */
package com.tencent.ixladex.sns.model.useraccount;

/**
 * 用户获取到的统计信息
 *
 */
public class UserDataCount {
    /**
     * A value of 0 makes UserDataCountDAO.getUserDataCount treat the saved data as absent and
     * return null.
     */
    private long userId;
    private int totalHelps;
    private int todayHelps;
    private long totalKilometers;
    private int totalReports;
    private long rank;
    private int numNewGifts;

    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public int getTotalHelps() {
        return totalHelps;
    }
    public void setTotalHelps(int totalHelps) {
        this.totalHelps = totalHelps;
    }
    public int getTodayHelps() {
        return todayHelps;
    }
    public void setTodayHelps(int todayHelps) {
        this.todayHelps = todayHelps;
    }
    public long getTotalKilometers() {
        return totalKilometers;
    }
    public void setTotalKilometers(long totalKilometers) {
        this.totalKilometers = totalKilometers;
    }
    public int getTotalReports() {
        return totalReports;
    }
    public void setTotalReports(int totalReports) {
        this.totalReports = totalReports;
    }
    public long getRank() {
        return rank;
    }
    public void setRank(long rank) {
        this.rank = rank;
    }
    public int getNumNewGifts() {
        return numNewGifts;
    }

    public void setNumNewGifts(int numNewGifts) {
        this.numNewGifts = numNewGifts;
    }
}
