package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.events.SimpleEvent;

/**
 * Only gift-list and login-elsewhere notifications exist for this model.
 */
public class ThanksFromOthersModel$ChangeEvent extends SimpleEvent {
    public static final String GIFT_INFO_LIST_CHANGED = "GIFT_INFO_LIST_CHANGED";
    public static final String LOGINED_AT_ANOTHER_PLACE = "LOGINED_AT_ANOTHER_PLACE";

    public ThanksFromOthersModel$ChangeEvent(String eventName) {
        super(eventName);
    }
    
}
