/*
 * Handler that turns view events, keyed by Message.what, into actions on the shared
 * MapStateNavigation. Most branches record a statistics event first, then call into the navigation
 * state, its view controller or its nav helper. arg1 is read for every message but used only by
 * code 12, and unlisted codes such as 0 are ignored.
 */
package com.tencent.ixladex.navigation.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;

class ViewHandler extends Handler
{

    ViewHandler(final MapStateNavigation mapstatenavigation) {
        navigation = mapstatenavigation;

    }

    public void handleMessage(Message message)
    {
        int orientation;
    	boolean speak ;
        orientation = message.arg1;
       
        switch(message.what)
        {
        // Codes 1 and 7 both end in onBackKey; code 1 always logs the stop counter and a tracking
        // event, while code 7 tracks only in follow mode.
        case 1:
        	 UserOpDataManager.accumulate("A_NAVI_STOP");
             StatServiceUtil.trackEvent(navigation.mMapActivity, "58", "\u5BFC\u822A-\u7ED3\u675F\u5BFC\u822A", "\u5BFC\u822A-\u7ED3\u675F\u5BFC\u822A");
             navigation.onBackKey();
        	break;
        case 2:
        	if(StatServiceUtil.isFollowMode())
            	StatServiceUtil.trackEvent(StatisticsKey.LEADER_ROAD_DETAILS);
            else
            	StatServiceUtil.trackEvent(navigation.mMapActivity, "63", "\u5BFC\u822A-\u8BE6\u60C5", "\u5BFC\u822A-\u8BE6\u60C5");
            // Marks the detail view open, cancels any pending auto-hide, hides the menu and then
            // re-evaluates the buttons.
            navigation.viewController.setDetailOpen(true);
            navigation.removePostHide();
            navigation.mMapActivity.hideMenu();
            navigation.viewController.checkButtons();
            break;

        case 3:
        		StatServiceUtil.trackEvent("74");
                UserAccountManager.getInstance();
                // Branches on who owns currentEvent: the user's own report is cancelled and anyone
                // else's is invalidated; the event view is hidden in both cases.
                if(UserAccountManager.isMyReportIncident(navigation.currentEvent.getUser_id()))
                    navigation.cancelReport();
                else
                    navigation.invalidateIncident();
                navigation.viewController.setEventVisible(false);
        	break;
        case 4:
            StatServiceUtil.trackEvent("76");
            navigation.viewController.setEventVisible(false);
        	break;
        case 5:
        	  StatServiceUtil.trackEvent("126");
              navigation.getNavHelper().broadRouteAgain();
        	
        	break;
        case 6:
        	StatServiceUtil.trackEvent(StatisticsKey.LEADER_ROAD_CAMERA);
            // Toggles speakMode between 0 and 1; for example, 0 becomes 1, setFollowBroad first
            // gets 1, the preference saves true and setFollowBroad then gets 1 again.
            if(navigation.speakMode == 0)
            {
                navigation.speakMode = 1;
                navigation.getNavHelper().setFollowBroad(1);
            } else
            {
                navigation.speakMode = 0;
                navigation.getNavHelper().setFollowBroad(2);
            }
            speak = navigation.speakMode == 1 ? true : false;
            // The saved preference is true only when speakMode is 1.
            navigation.saveFollowModePref(speak);
            navigation.getNavHelper().setFollowBroad(navigation.speakMode);
        	
        	break;
        case 7:
        	
        	  if(StatServiceUtil.isFollowMode())
                  StatServiceUtil.trackEvent(StatisticsKey.LEADER_END);
              navigation.onBackKey();
        	
        	break;
        case 8:
        	  navigation.getNavHelper().setUserSimulateStatus();
        	break;
        case  9:
        	 // Codes 9 and 10 step the simulated route by +1 and -1.
        	 navigation.getNavHelper().changeSimulateRoute(1);
        	break;
        case 10:
        	 navigation.getNavHelper().changeSimulateRoute(-1);
        	break;
        case 11:
        	 navigation.viewController.setEnlargeImageVisible(false);
             // The current camera's cache entry is removed under its id as a string, then the id
             // is reset to -1 so no camera stays current.
             int cameraId = navigation.cameraStreetUtil.getCurCameraId();
             navigation.cameraStreetUtil.removeCache(String.valueOf(cameraId));
             navigation.viewController.setEnlargeImage(null);
             navigation.cameraStreetUtil.setCurCameraId(-1);
        	break;
        case 12:
            // This is the only case that uses arg1, which it passes on as the orientation.
            navigation.reCalculateMapVisibleSize(orientation);
        	break;
        case 13:  
        	 StatServiceUtil.trackEvent(navigation.mMapActivity, "64", "\u5BFC\u822A-\u8BE6\u60C5-\u8FD4\u56DE", "\u5BFC\u822A-\u8BE6\u60C5-\u8FD4\u56DE");
        	break;
        case 14:
        	 navigation.onClickZoomIn();
        	break;
        case 15:
        	navigation.onClickZoomOut();
        	break;
        case 16:
        	navigation.onLongClickZoom();
        	break;
        case 17:
        	navigation.onLongClickZoomOver();
        	break;
        case 18:
        	navigation.onClickLocateBtn();
        	break;
        case 20:
        	navigation.openReportState();
        	break;
        case 19:
        	navigation.viewController.eventThank();
        	break;
        case 21:
        	// Passes true, whereas RefreshTask passes false to the same method.
        	navigation.refreshRouteIfStale(true);
        	
        	break;
        default:
        	break;
       
        
        
        }
       
    }

    final MapStateNavigation navigation;
}
