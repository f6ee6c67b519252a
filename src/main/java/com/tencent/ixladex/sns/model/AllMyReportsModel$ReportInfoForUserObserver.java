package com.tencent.ixladex.sns.model;

/**
 * Told to refresh whenever the model has new report data.
 */
public interface AllMyReportsModel$ReportInfoForUserObserver {
    public void updateListOfReportInfoForUser();

}
