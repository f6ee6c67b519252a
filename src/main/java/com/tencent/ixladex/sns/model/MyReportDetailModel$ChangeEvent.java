package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.events.SimpleEvent;

/**
 * Carries one of the names below. Listeners compare the event name against these constants.
 */
public class MyReportDetailModel$ChangeEvent extends SimpleEvent {
    public static final String INCIDENT_INFO_CHANGED = "INCIDENT_INFO_CHANGED";
    public static final String GIFT_INFO_LIST_CHANGED = "GIFT_INFO_LIST_CHANGED";
    public static final String LOGINED_AT_ANOTHER_PLACE = "LOGINED_AT_ANOTHER_PLACE";

    public MyReportDetailModel$ChangeEvent(String eventName) {
        super(eventName);
    }
    
}
