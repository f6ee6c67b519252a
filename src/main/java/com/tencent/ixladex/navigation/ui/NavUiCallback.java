/*
 * Declares the contract for pushing navigation guidance updates to the UI. It holds seventeen
 * distinct int message codes numbered 1 to 17, plus callbacks that carry route points, crossing
 * data, remaining distance and time, route events, and toll and camera data. The interface fixes
 * no threading or call order, and nothing in it links a code to a method; an implementation
 * decides how each callback reaches the views.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.map.navigation.data.CallbackData;
import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;

import nornefen.OnRouteEvent;

/**
 * NavUi的回调接口
 *
 */
public interface NavUiCallback {

    /**
     * 显示大路口显示板的消息
     */
	public static final int MSG_SHOW_BIG_CROSSING = 1;
	
	/**
	* 显示小路口显示板的消息
	*/
	public static final int MSG_SHOW_SMALL_CROSSING = 2;
	
	/**
	* 显示brief的消息
	*/
	public static final int MSG_SET_ROADNAME_BOTTOM = 3;
	
	/**
	* 设置剩余距离和时间信息
	*/
	public static final int MSG_SET_LEFT_DISTANCE_TIME_INFO = 4;
	
	/**
	* 设置路口数据信息
	*/
	public static final int MSG_SET_CROSSING_INFO =5;
	
	/**
	* 异步重算路线信息
	*/
	public final static int MSG_RE_COMPUTE_ROAD = 6;
	
	/**
	*到达目的地
	*/
	public static final int MSG_ARRIVE_DESTINATION = 7;
	
	/**
	* 设置比例尺级别
	*/
	public static final int MSG_SET_SCALELEVEL = 8;
	
	/**
	* 设置箭头方向
	*/
	public final static int MSG_SET_ARROW_SEGMENT = 9;
		
	/**
	* 设置收费处信息
	*/
	public final static int MSG_REFRESH_TOLL_SAPA_PANE = 10;
	
	/**
	* 清除收费处label
	*/
	public final static int MSG_HIDE_TOLL_SAPA_PANE = 11;
	
	/**
	* 设置总的剩余里程
	*/
	public final static int MSG_SET_TOTAL_DISTANCE_INFO = 12;
	
	/**
	* 显示隐藏道路线(在线，联网)
	*/
	public final static int MSG_SHOW_HIDE_ROAD_LINE = 13;
	
	/**
	* 视图旋转和缩放
	*/
	public final static int MSG_ROATE_AND_SCALE = 14;

	/**
	*  刷新车辆速度
	*/
	public final static int MSG_UPDATE_SPEED = 15;

	/**
	* 显示电子眼数据
	*/
	public final static int MSG_SHOW_CAMERA_STREET = 16;

	/**
	* 隐藏电子眼数据
	*/
	public final static int MSG_HIDE_CAMERA_STREET = 17;
	
    /**
     * The delay is a plain int; its unit and valid range are left to the implementation.
     */
    public void cbSetSimulateDelayTime(int delay);
    public void cbSetSimuDirVisible(boolean bDetected, boolean show);
    public void cbChangeSpeed();
    /**
     * Several methods share a subject with a code above, such as cbSetScaleLevel with
     * MSG_SET_SCALELEVEL or cbShowBigCrossing with MSG_SHOW_BIG_CROSSING, but no mapping is
     * enforced.
     */
    public void cbSetScaleLevel(int direction, int deceleration, RouteGuidanceGPSPoint routePoint);
    public void cbSetArrowSegment(int segment, int direction);
    public void cbAdjustMap(RouteGuidanceGPSPoint point);
    public void cbSetReComputeRoad();
    public void cbArriveToDestination();
    public void cbShowBigCrossing();
    public void cbShowSmallCrossing(String roadName, String vias);
    public void cbSetRoadnameBottom(String vias);
    public void cbSetLeftDistanceTimeInfo(DistanceAndTime vt);
    public void cbSetCrossingInfo(CrossingInfo sInfo);
    /**
     * Besides the point, passes an int cell state and the isSneakerNet flag; neither is
     * constrained here.
     */
    public void cbSetVerifiedGps(RouteGuidanceGPSPoint gpsPoint, int cellState,boolean isSneakerNet);
    public void cbToastWindow(OnRouteEvent routeEvent);
    public void cbShowEvent(OnRouteEvent routeEvent, int position, boolean show);
    /**
     * Named with ch rather than cb, unlike every other method here, so implementers must match
     * this spelling.
     */
    public void chChangeNavStatus(int status);
    public void cbRefreshTollSpapPane(CallbackData callbackData);
    public void cbHideTollSpapPane(int distance, GeoPoint geoPoint);
    public void cbSetTotalDistanceInfo(int distance);
    public void cbRoadLineInfo(boolean bNetWork, CallbackData data);
    public void cbDownloadCameraStreet(CallbackData data);
    public void cbShowCameraStreet(CallbackData data);
    public void cbHideCameraStreet(int param);
}
