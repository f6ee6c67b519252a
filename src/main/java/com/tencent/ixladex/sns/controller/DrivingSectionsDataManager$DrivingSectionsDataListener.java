package com.tencent.ixladex.sns.controller;

public interface DrivingSectionsDataManager$DrivingSectionsDataListener {
    /**
     * error is 0 on success, 1 when the request failed and 2 when parsing failed.
     */
    public void onResult(int error, String placeName);
}
