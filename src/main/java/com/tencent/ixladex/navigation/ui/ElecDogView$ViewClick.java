package com.tencent.ixladex.navigation.ui;

/**
 * 电子狗视图点击类型
 * 
 */
public interface ElecDogView$ViewClick {
    /**
     * Sent as Message.what by doCallback, so each value must stay unique. No constant uses 0.
     */
    public static final int EXIT_NAV                       = 1;
    public static final int EVENT_NOT_EXIST          = 2;
    public static final int EVENT_CLOSE                    =  3;

    public static final int ZOOM_IN_CLICk              = 4;
    public static final int ZOOM_OUT_CLICK             = 5;
    public static final int ZOOM_PRESS_BEGIN           = 6;
    public static final int ZOOM_PRESS_END             = 7;
    public static final int LOCATION_CLICK	           = 8;//定位
    public static final int EVENT_THANK	   		    = 9;
    public static final int OPEN_REPORT	  	   	    = 10;
    public static final int OPEN_OBD  	   	    	= 11;
    public static final int OPEN_RADIO  	   	    = 13;
    public static final int OPEN_SEARCH  	   	    = 12;
}
