/*
 * Holds one reported incident's details and its gift list for a detail screen, and tells listeners
 * through change events when each part is ready. init either fetches the incident with
 * GetOneIncidentCommand or, when needGetIncidentInfo has been set false because the fields were
 * filled through setters, dispatches INCIDENT_INFO_CHANGED at once. In both cases it then
 * refreshes the gifts. Each fetch hands this model to a callback object, so the id and gift count
 * must be set before init is called.
 */
package com.tencent.ixladex.sns.model;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.events.EventDispatcher;

import java.util.ArrayList;

import ixladex.gift_info_t;
import com.tencent.ixladex.sns.util.events.SimpleEvent;

/**
 * Model for a report detail screen. Listeners receive MyReportDetailModel.ChangeEvent
 * notifications as incident and gift data are refreshed.
 */
public class MyReportDetailModel extends EventDispatcher {
    static final String TAG = MyReportDetailModel.class.getSimpleName();
    
    private int incidentId;
    private int incidentType;
    private String roadName;
    private String incidentDetail;
    private String reportTimeStamp;
    private int helpCount;
    private int giftCount;
    private double x;
    private double y;
    /**
     * Package-private list that getGiftInfoList returns itself rather than a copy, so callers see
     * any later changes made to it.
     */
    ArrayList<gift_info_t> giftInfoList = new ArrayList<gift_info_t>();
    private int loginedAtAnotherPlaceTime = 0;
    
    public int getLoginedAtAnotherPlaceTime() {
        return loginedAtAnotherPlaceTime;
    }
 
    public void setLoginedAtAnotherPlaceTime(int loginedAtAnotherPlaceTime) {
        this.loginedAtAnotherPlaceTime = loginedAtAnotherPlaceTime;
    }
    
    public ArrayList<gift_info_t> getGiftInfoList() {
        return giftInfoList;
    }

    /**
     * Call after the incident id, gift count and needGetIncidentInfo are set, since both branches
     * read them. Example: with needGetIncidentInfo false and giftCount 0, init dispatches
     * INCIDENT_INFO_CHANGED and then GIFT_INFO_LIST_CHANGED, and no command is created.
     */
    public void init() {
        if (needGetIncidentInfo) {
            updateIncidentInfo();  
        } else {
            dispatchChangeEvent(MyReportDetailModel.ChangeEvent.INCIDENT_INFO_CHANGED);           
        }
        updateGiftInfoList();
    }
    
    /**
     * Defaults to true, so init asks the server for the incident unless a caller turns this off
     * after filling the fields itself.
     */
    private boolean needGetIncidentInfo = true;
    
    public boolean isNeedGetIncidentInfo() {
        return needGetIncidentInfo;
    }

    public void setNeedGetIncidentInfo(boolean needGetIncidentInfo) {
        this.needGetIncidentInfo = needGetIncidentInfo;
    }

    public int getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(int incidentId) {
        this.incidentId = incidentId;
    }

    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    public String getReportTimeStamp() {
        return reportTimeStamp;
    }

    public void setReportTimeStamp(String reportTimeStamp) {
        this.reportTimeStamp = reportTimeStamp;
    }

    public int getHelpCount() {
        return helpCount;
    }

    public void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * A count of zero or less sends no request but still dispatches GIFT_INFO_LIST_CHANGED, so
     * listeners are told with the current, possibly empty, list. Otherwise the gifts for
     * getIncidentId are requested, and the callback receives this model.
     */
    public void updateGiftInfoList() {
        if (getGiftCount() <= 0) {
            dispatchChangeEvent(MyReportDetailModel.ChangeEvent.GIFT_INFO_LIST_CHANGED);
            return;
        }
        Log.d(TAG, "IncidentId=" + getIncidentId());
        GetGiftsForIncidentCommand command = new GetGiftsForIncidentCommand(
                getIncidentId());
        command.setCallback(new MyReportDetailGiftCallback(this));
        command.execute();
    }
    
    /**
     * Requests the incident by getIncidentId, so the id must be set first; the callback is given
     * this model.
     */
    public void updateIncidentInfo() {
        GetOneIncidentCommand command = new GetOneIncidentCommand(getIncidentId());
        command.setCallback(new MyReportDetailIncidentCallback(this));
        command.execute();
    }

    /**
     * Wraps the name in a MyReportDetailModel.ChangeEvent and dispatches it to the registered
     * listeners.
     */
    final void dispatchChangeEvent(String eventName) {
        dispatchEvent(new MyReportDetailModel.ChangeEvent(eventName));
    }

    /**
     * Event names are plain strings, and listeners tell events apart by comparing them with these
     * constants.
     */
    public static class ChangeEvent extends SimpleEvent {
        public static final String INCIDENT_INFO_CHANGED = "INCIDENT_INFO_CHANGED";
        public static final String GIFT_INFO_LIST_CHANGED = "GIFT_INFO_LIST_CHANGED";
        public static final String LOGINED_AT_ANOTHER_PLACE = "LOGINED_AT_ANOTHER_PLACE";

        public ChangeEvent(String eventName) {
            super(eventName);
        }
    
    }
}
