/*
 * Turns UI action messages into calls on a shared MapStateGrade. handleMessage switches on
 * msg.what for codes 1 to 13, and each code calls one grade method, records a statistics event, or
 * both. Grade fields such as routeEvent and mMapActivity are read when the message is handled. Any
 * other code falls through the switch and does nothing.
 */
package com.tencent.ixladex.navigation.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.radio.state.RadioBroadcastingActivity;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class ActionMessageHandler extends Handler {

    ActionMessageHandler(MapStateGrade mapStateGrade) {
        this.grade = mapStateGrade;
    }
    
    /**
     * The grade state that every case acts on, fixed at construction.
     */
    final MapStateGrade grade;
    
    
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                grade.showExitDialog();
                break;
            case 2:
                StatServiceUtil.trackEvent("74");
                // The user's own report is cancelled and anyone else's incident is marked invalid;
                // the event is tracked first in both branches.
                if(UserAccountManager.isMyReportIncident(grade.routeEvent.getUser_id())){
                    grade.cancelReport();
                }else{
                    grade.invalidateIncident();
                }
                break;
            case 3:
                StatServiceUtil.trackEvent("76");
                break;
            case 4:
                grade.onClickZoomIn();
                break;
            case 5:
                grade.onClickZoomOut();
                break;
            case 6:
                grade.onLongClickZoom();
                break;
            case 7:
                grade.onLongClickZoomOver();
                break;
            case 8:
                grade.onClickLocate();
                break;
            case 9:
                // Thanks are sent only while an event is current; without one the message is
                // dropped.
                if (grade.routeEvent!=null) {
                    NavUtil.eventThank(grade.routeEvent.getEventId(), grade.routeEvent.getEventType());
                }
                break;
            case 10:
                grade.openReport();
                break;
            case 11:
                grade.openObdScreen();
                break;
            case 12:
                grade.openPoiSearch();
                break;
            // The radio screen is started only when an activity is set, but the play event is
            // tracked either way.
            case 13:
                //打开电台
                if (grade.mMapActivity!=null) {
                    RadioBroadcastingActivity.startActivity(grade.mMapActivity);
                }
                StatServiceUtil.trackEvent(StatisticsKey.RADIO_ELEC_DOG_START_PLAYING);
                break;
        }
    }

}
