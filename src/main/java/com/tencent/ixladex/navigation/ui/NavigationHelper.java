/*
 * Keeps one shared navigation session that sits between location or simulation input, a native
 * route-guidance engine (`navJni`) and a UI callback. `resetNavigateCondition` must run first. It
 * creates the engine if needed, marks navigation active and flattens the current route into
 * coordinate and byte arrays that `setNavDataToEngine` hands to the engine, or starts a simulation
 * thread. After that, each real fix goes through `triggerNavEvent` to `matchGpsPoint`, where the
 * engine matches the point and fills an event buffer, and then to `updateGuidance`, which pushes
 * remaining distance and time, crossing info and turn arrows to `uiCallback`. Simulation uses
 * `triggerSimulate` and `nextSimulatePoint` instead. These steps share `matchedPoint`,
 * `routeEvent`, `gpsStatus` and `lastCrossingInfo`, and `close` drops the engine so that the
 * methods which check `navJni` return null, -1 or do nothing.
 */
package com.tencent.ixladex.navigation.ui;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Handler;
import android.util.Pair;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsService.Tts;
import com.tencent.map.navigation.data.CameraPassedResult;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.map.navigation.data.NavigationJNI.EventInterData;
import com.tencent.map.navigation.data.NavigationJNI.IntersectionEnlargemnetInfo;
import com.tencent.map.navigation.data.NavigationJNI.RoadLightInfo;
import com.tencent.map.navigation.data.NavigationJNI.RoadLineInfo;
import com.tencent.map.navigation.data.NavigationJNI.RouteGuidanceAccessoryPoint;
import com.tencent.map.navigation.data.NavigationJNI.RouteGuidanceEventPoint;
import com.tencent.map.navigation.data.NavigationJNI.SignBoardData;
import com.tencent.map.navigation.data.NavigationJNI.SpeedLimitInfo;
import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.map.navigation.data.SummaryResult;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.data.NavRecord;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteCommon;
import com.tencent.ixladex.route.data.RouteForbidden;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.TransformUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nornefen.OnRouteEvent;

public class NavigationHelper {
	
    /**
     * Tag used by getUrl when logging a failed lookup.
     */
    static final String logTag = NavigationHelper.class.getSimpleName();
    /**
     * Built eagerly when the class loads, so the constructor registers the background callback
     * once for the whole process.
     */
    private static NavigationHelper instance = new NavigationHelper();
	/**
	 * Last point returned by the engine, from either matchGpsPoint or nextSimulatePoint; read by
	 * updateGuidance and triggerNavEventFirstTime.
	 */
	private RouteGuidanceGPSPoint matchedPoint = null;
	private int offRouteDistance = 1500;
	/**
	 * Set on every reset; updateGuidance falls back to elapsed time since this moment when the
	 * engine gives no remaining time, and treats a value below 100 as unset.
	 */
	private long navStartTime = 0;
	private int triggerInterval = 50;
	/**
	 * While false, matchGpsPoint returns -1 without touching the engine. Only a non-follow reset
	 * sets it, and close clears it.
	 */
	private boolean isNavigating = false;
	/**
	 * Number of simulation steps returned by nativeInitSimulateData; changeSimulateRoute keeps
	 * simulateIndex at or below this minus one.
	 */
	private int simulateRouteCount = 0;
	/**
	 * Next simulation step to request; nextSimulatePoint post-increments it on each call.
	 */
	private int simulateIndex = 0;
	private NavUserSimulatThread userSimulateThread = null;
	/**
	 * 1 turns light navigation broadcasting on; any other value is sent to the engine as 0.
	 */
	private  int followMode = 0;
	/*是否是跟车模式*/
	private boolean isFollowMode = false;
	/**
	 * Off-route state: 0 after a normal reset, 1 on the first follow reset, 2 on later ones, 3
	 * after updateOutwayStatus.
	 */
	private int outwayStatus = 0;
	/**
	 * Status of the last match; 0 means on route, and triggerNavEvent only runs guidance updates
	 * in that case.
	 */
	private int gpsStatus = 0;
	/**
	 * Each pair holds (engine distance from the event to route end, index into routeEvents), so
	 * routeEvents must not be replaced without rebuilding this list.
	 */
	private List<OnRouteEvent> routeEvents = new ArrayList<OnRouteEvent>();
	private ArrayList<Pair<Integer, Integer>> eventDistances = new ArrayList<Pair<Integer, Integer>>();
	/**
	 * Turn arrow target computed at each new crossing; in simulation it waits in arrowPending
	 * until the next same-segment update shows it.
	 */
	private int arrowSegmentIndex = -1;
	private int arrowDirection = 0;
	private boolean arrowPending = false;
	int lastSegmentIndex = -1;//用于updateGuidance

	public OnRouteEvent curRouteEvent=null;
	public GeoPoint newPt = null;
	NavigationJNI navJni;
		
	//设置界面跟着状态改变回调
	public NavUiCallback uiCallback;
	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class.
	 */
	private Handler navHandler = new Handler();
	/**
	 * Posted 300000 ms after each fix while the app is in the background; each new fix cancels and
	 * re-posts it.
	 */
	private Runnable stopNavTask = new ArriveDestinationRunnable( this);
    /**
     * isScreenOff and hasPhone are set from outside and are read only by shouldSpeak.
     */
    public boolean isScreenOff;
    public boolean hasPhone;
    /**
     * Guidance event decoded from the byte buffer the engine filled during the last match or
     * simulation step.
     */
    private NavigationJNI.RouteGuidanceEventPoint routeEvent;
    public boolean isComputingRoute = false;
    /**
     * Crossing last sent to the UI. When a new event has the same curSegmentIndex, updateGuidance
     * only refreshes distance and time. Clearing it on reset makes the first event always build a
     * new crossing.
     */
    public CrossingInfo lastCrossingInfo;
	/**
	 * Registers for app foreground and background changes for the lifetime of the process.
	 */
	private NavigationHelper() {
		SnsActivityManager.instance.registerCallback(new BackgroundCallback(this));
	}
	
	public static NavigationHelper getInstance(){
		return instance;
	}
	
	public void setNavStateUiCallback(NavUiCallback uiCallback)
	{
		this.uiCallback = uiCallback;
	}

	public void setIsFollowMode(boolean isFollowMode){
		this.isFollowMode = isFollowMode;
	}
	
	public boolean getIsFollowMode(){
		return this.isFollowMode;
	}
	public int getOutwayStatus() {
		return outwayStatus;
	}
	
	/**
	 * With isout true, status 0 becomes 1 and any other value becomes 2, so two follow resets in a
	 * row give 1 then 2. With isout false it returns to 0.
	 */
	private void setOutwayFlag(boolean isout)
	{
		if (isout)
		{
			switch (outwayStatus)
			{
				case 0: outwayStatus = 1; break;
				default: outwayStatus = 2; break;
			}
		}
		else
		{
			outwayStatus = 0;
		}		
	}
	
	public void updateOutwayStatus() {
		outwayStatus = 3;
	}
	
	/**
	 * Needs navJni set, so it must follow resetNavigateCondition. It keeps only events with
	 * shapeType 0, informType 1 or 3, and eventType other than 100 or 101. For each one it stores
	 * the engine's distance to the route end along with the event's position in routeEvents, not
	 * its position among the kept events.
	 */
	public void initEventDistance()
	{
		routeEvents = EventDataManager.instance.eventsOnRoute;
		eventDistances.clear();
		for (int i = 0; i < routeEvents.size(); i++)
		{
			OnRouteEvent event = routeEvents.get(i);
			if (event.shapeType != 0)
				continue;
			if (event.informType!=1 && event.informType !=3)
				continue;
			if (event.eventType == 100  || event.eventType == 101)
				continue;
			
			// Event x/y are degrees and are scaled to E6 integers, with y as latitude. For
			// example, y 39.9 becomes 39900000, and the result is then converted to server
			// coordinates.
			Point point = TransformUtil.geoPointToServerPoint(new GeoPoint((int)(event.y*1E6), (int)(event.x*1E6)));
			int distance = navJni.nativeGetDistancePointToEnd(point.x, point.y, event.coorStart);
			Pair<Integer, Integer> dis = new Pair<Integer, Integer>(distance, i);
			eventDistances.add(dis);
		}
		Log.d("smart", "event size:" + eventDistances.size());
	}
	
	public RouteGuidanceGPSPoint getMatchedPoint() {
		return matchedPoint;
	}
	
	/**
	 * Voice is allowed only when no call is active, and either the screen is on or the setting to
	 * keep navigating with the screen off is enabled.
	 */
	public boolean shouldSpeak()
	{
		return !hasPhone && (!isScreenOff || SettingActivity.iskeepNaviWhenScreenOff);
	}

	public int getFollowMode() {
		return followMode;
	}
	
	/**
	 * A follow-broadcast reset (isfollowBroad true) leaves a running session as it is. Any other
	 * reset closes it first, which nulls navJni so a fresh engine is created below. gpsStatus is
	 * set back to 0 so the first fix after a reset can drive guidance.
	 */
	public synchronized void resetNavigateCondition(boolean isfollowBroad, boolean isLoadOfflineView, boolean isDrivingMode, boolean isTruck) {	
        lastCrossingInfo = null;
	    if(!isfollowBroad && isNavigating)
	        close(false);
	    
		if (navJni == null)
		{
			navJni = NavigationJNI.instance;
			navJni.setNavigationHelper(this);
			navJni.nativeInitEngine();
		}
		// A follow reset advances the off-route state; a normal reset returns it to 0.
		setOutwayFlag(isfollowBroad);
		if(!isfollowBroad){
		    navJni.beginNav();
		    isNavigating = true; 
		    TtsHelper.getInstance().initNav();
		}
		navStartTime = System.currentTimeMillis();
		// Route type: driving truck 3, driving car 1, non-driving truck 2, non-driving car 0.
		// Forbidden-road reminders are only fetched for 0 and 1.
		int routeType = 1;
		if(isDrivingMode){
		    routeType = isTruck ? 3 : 1;  
		}else{
		    routeType = isTruck ? 2 : 0;
		}
		
		setNavDataToEngine(isfollowBroad, isLoadOfflineView, routeType);
		gpsStatus = 0;
	}
	
    /**
     * Once matchGpsPoint has refreshed matchedPoint, gpsStatus and routeEvent, an on-route status
     * runs full guidance. Any other status sends the point with -1 if the status is -1, otherwise
     * -10. If navigation is not active, the match returns early and the previous gpsStatus decides
     * the branch. uiCallback must be set.
     */
    public void triggerNavEvent(LocationResult locRet, int locType) {
    	if (locRet != null) {
    		matchGpsPoint(locRet, locType, false);//整个方法进行同步代码块调用
    		if(gpsStatus == 0){
    			updateGuidance();
    		}else{
    			uiCallback.cbSetVerifiedGps(matchedPoint,gpsStatus!= -1?-10:-1,false);
    		}
    	}
    }
    
    /**
     * Returns the engine's seconds until the next step and passes them to the UI in milliseconds,
     * so 0.5 becomes 500. After the last step it returns -1 and guidance reuses the previous
     * event.
     */
    public float triggerSimulate()
    {
    	float timeInterval = nextSimulatePoint();
    	updateGuidance();
    	this.uiCallback.cbSetSimulateDelayTime((int)(1000 * timeInterval));
    	return timeInterval;
    }
    
    /**
     * Returns false when no simulation thread exists; when the thread reports a status change, the
     * queued speech is cleared.
     */
    public boolean setUserSimulateStatus()
    {
    	boolean ret = false;
    	if (userSimulateThread != null)
    		ret = userSimulateThread.updateSimStatus();
    	if(ret){
    		TtsHelper.getInstance().clear();
    	}
    	return ret;
    }
    
    /**
     * Without a simulation thread, this and the two checks below answer true by default.
     */
    public boolean isSimulatePlaying()
    {
    	if (userSimulateThread != null)
    		return userSimulateThread.isPlay();
    	return true;
    }
    
    public boolean changeSimulateSpeed()
    {
    	if (userSimulateThread != null)
    		return userSimulateThread.changeSpeedMode();
    	return true;
    }
    
    public boolean isNormalSimulateSpeed()
    {
    	if (userSimulateThread != null)
    		return userSimulateThread.isNormalSpeed();
    	return true;
    }
	
    /**
     * locRet must be non-null. Its direction is forced to -1 before matching. In simulation no
     * matching happens, so matchedPoint may come from the last simulation step. The map is
     * re-centred only at a first start, not after a reroute.
     */
    public void triggerNavEventFirstTime(LocationResult locRet, boolean isReRoute )
    {
    	locRet.direction = -1;
    	if (!NavData.getInstance().getUserSimulate())
    		matchGpsPoint(locRet, 0, true);
		if (matchedPoint != null && !isReRoute)
			uiCallback.cbAdjustMap(this.matchedPoint);
    }
	
    public RouteGuidanceEventPoint getRouteEvent() {
		return routeEvent;
	}

	/**
	 * Does nothing until a route exists. It first sends the matched point, then, for events with a
	 * non-zero type, either refreshes the current crossing's distance and time or builds a new
	 * crossing and turn arrow.
	 */
	private void updateGuidance() {
		Route route = NavData.getInstance().getRoute();
		if (route == null)
			return;
		/**传播GPS点的信息*/
		if (null != matchedPoint) {
			boolean needGoCenter = false;
			int segmentMode = -1;
			if (routeEvent != null){
				// The map re-centres on the first event or once the distance since the last event
				// exceeds the scale length; otherwise the current zoom is kept.
				needGoCenter = routeEvent.isFirstEvent==1
						|| routeEvent.distanceToLastEvent > routeEvent.scalelen;
				segmentMode = routeEvent.segmentIndex;
			}
			NavData.getInstance().setKeepScale(!needGoCenter);
			uiCallback.cbSetVerifiedGps(this.matchedPoint, segmentMode,
					needGoCenter);
		}

		if (routeEvent != null) {
			if (lastSegmentIndex != routeEvent.curSegmentIndex) {
				lastSegmentIndex = routeEvent.curSegmentIndex;
			}

			NavData.getInstance().setSegmentIndex(routeEvent.curSegmentIndex);
			
			DistanceAndTime dt = new DistanceAndTime();
			NavData.getInstance().setCurLimitSpeed(routeEvent.limspeed);
			if (routeEvent.type != 0) {
				if (NavData.getInstance().getUserSimulate() == true) {
					this.uiCallback.cbChangeSpeed();
				}
				if (null!=lastCrossingInfo&&lastCrossingInfo.curSegmentIndex == routeEvent.curSegmentIndex) {
					dt.segmentDisLeft = routeEvent.distance;
					dt.totalDisLeft = routeEvent.totalDistanceLeft;
					dt.totalTimeLeft = routeEvent.totalTimeLeft;
					dt.segmentIndex = routeEvent.segmentIndex;
					/*** 剩余时间为0或为负时： 距离≤500，剩余时间为60秒；否则为-1。 */
					if(routeEvent.totalTimeLeft > 0){
						dt.timeLeft = routeEvent.totalTimeLeft;
						NavData.getInstance().setLeftTime(routeEvent.totalTimeLeft);
					}else if(navStartTime<100){
						navStartTime = System.currentTimeMillis();
						dt.timeLeft = NavData.getInstance().getRoute().time*60;
					}else{
						int usedTime = (int)((System.currentTimeMillis() - navStartTime)/1000);
						dt.timeLeft = (NavData.getInstance().getRoute().time*60) - usedTime;
					}
					if(dt.timeLeft <= 0){
						if(dt.totalDisLeft<=500){
							dt.timeLeft = 60;
						}else{
							dt.timeLeft = -1;
						}
					}
					uiCallback.cbSetLeftDistanceTimeInfo(dt);
					// Incident popups are shown only during real navigation.
					if (!NavData.getInstance().getUserSimulate())
						showEventInRange(routeEvent.totalDistanceLeft);
					// In simulation, the arrow chosen at the last crossing is shown here, one
					// update later.
					if(NavData.getInstance().getUserSimulate() && arrowPending){
						uiCallback.cbSetArrowSegment(arrowSegmentIndex, arrowDirection);
						arrowPending = false;
					}
				}else {
					// A new segment was entered: a crossing is built from the event, sent to the
					// UI and remembered so later updates on this segment only refresh distance.
					CrossingInfo crossInfo = new CrossingInfo();
					crossInfo.roadname = routeEvent.nextRoadName;
					crossInfo.directiontype = routeEvent.intersection;
                    dt.segmentDisLeft = routeEvent.distance;
                    dt.totalDisLeft = routeEvent.totalDistanceLeft;
                    dt.totalTimeLeft = routeEvent.totalTimeLeft;
                    crossInfo.dt = dt;
                    crossInfo.curSegmentIndex = routeEvent.curSegmentIndex;                                             
                    uiCallback.cbSetCrossingInfo(crossInfo);
                    lastCrossingInfo = crossInfo;
                    
					// The arrow normally points at the next segment (cur+1). A target of -1 with
					// direction 0 clears it.
					int segmentIndex = routeEvent.curSegmentIndex + 1;
	                if(segmentIndex < route.segments.size()){
	                	NavCarRouteSegment segment = NavData.getInstance().getNavSegment(routeEvent.curSegmentIndex);
	                	//当前段不播报时，箭头改指向下一段
	    				if(segment!=null && (segment.voice_flag == 0 || segment.intersection == 1)){
	    					if(routeEvent.curSegmentIndex + 1 < NavData.getInstance().getSegmentSize()){
	    						NavCarRouteSegment nextSegment = NavData.getInstance().getNavSegment(routeEvent.curSegmentIndex + 1);
	    						if(nextSegment.voice_flag != 0 && nextSegment.intersection != 1){
	    							arrowSegmentIndex = segmentIndex + 1;
	    							arrowDirection = crossInfo.directiontype;
	    						}else{
	    							arrowSegmentIndex = -1;
	    							arrowDirection = 0;
	    						}
	    					}else{
	    						arrowSegmentIndex = -1;
								arrowDirection = 0;
	    					}
	    				}else{
	    					arrowSegmentIndex = segmentIndex;
	    					arrowDirection = crossInfo.directiontype;
	    				}
	                }else{
	                	arrowSegmentIndex = -1;
	    				arrowDirection = 0;
	                }
	                if(NavData.getInstance().getUserSimulate()){
	                	arrowPending = true;
	                }else{
	                	uiCallback.cbSetArrowSegment(arrowSegmentIndex, arrowDirection);
	                }
	                // Set after the UI call, so only readers of the stored object, such as
	                // lastCrossingInfo, see it.
	                crossInfo.segmentIndex = segmentIndex;
				}
			}

		}
	}
	/**
	 * length is how far ahead an event lies: distanceLeft minus the event's distance to the end.
	 * At most one unshown event between 1 and 500 m ahead is shown per call. The scan skips passed
	 * events and stops at the first one more than 500 m ahead. For example, with 3000 m left, an
	 * event 2700 m from the end gives 300 and is shown. Exceptions are swallowed.
	 */
	private void showEventInRange(int distanceLeft)
	{
		try {
			if (routeEvents == null || routeEvents.size() == 0)
				return;
			
			if (eventDistances == null || eventDistances.size() == 0)
				return;
			
				NavData nd = NavData.getInstance();
			for (int i = 0; i < eventDistances.size(); i++)
			{
				Pair<Integer, Integer> dis = eventDistances.get(i);
				int length = distanceLeft - dis.first;
				if (length <= 0 || length > 500) 
				{
					if(length > 200)
						return;
					continue;
				}
				else
				{
					OnRouteEvent event = routeEvents.get(dis.second);
					if (nd.isShowed(event))
						continue;
					
					StatServiceUtil.trackEvent(StatisticsKey.TRAFFIC_INCIDENT_AUTO_POPUP);
					uiCallback.cbShowEvent(event, length, false);
					// A sound plays with the popup only when event marks are enabled or the user
					// reported the event.
					if(SettingActivity.isShowEventMark || UserAccountManager.isMyReportEvent(event)){
					    TtsHelper.getInstance().playEventMap3();
					}
					// Recording the event stops it from popping up again on later fixes.
					nd.addShowedEvent(event);
					break;
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * In real navigation with only common-road data, it sends road bound polygons and road
	 * coordinate links instead of a route. Otherwise it sends the full route with per-segment
	 * guidance, and loads simulation data or normal navigation data.
	 */
	private synchronized void setNavDataToEngine(boolean isfollowBroad, boolean isLoadOfflineView, int routeType) {
		
		if(NavData.getInstance().getUserSimulate() == false && NavData.getInstance().getOnlyCommon()){
			RouteCommon rc = NavData.getInstance().getRouteCommon();
			if(rc!=null){
				// Each bound polygon is flattened to [lon, lat, lon, lat, ...] in E6, and the
				// point count is passed alongside.
				int length = rc.roadBounds.size();
				ArrayList<GeoPoint> gp = null;
				int[] temPoints = null;
				int count = 0;
				for(int i = 0;i<length;i++){
					gp = rc.roadBounds.get(i);
					temPoints = new int[gp.size()* 2];
					count = 0;
					for(int j = 0;j<gp.size();j++){
						GeoPoint point = gp.get(j);
						temPoints[count++] = point.getLongitudeE6();
						temPoints[count++] = point.getLatitudeE6();
						TransformUtil.serverPointToGeoPoint(point.getLongitudeE6(), point.getLatitudeE6());
					}
					navJni.nativeSetRoadBound(temPoints, gp.size());
				}
				int linkCount = rc.roadPoints.size();
				count = 0;
				for(int i =0;i<linkCount;i++){
					gp = rc.roadPoints.get(i);
					temPoints = new int[gp.size()*2];
					count = 0;
					for(int j = 0;j<gp.size();j++){
						GeoPoint point = gp.get(j);
						temPoints[count++] = point.getLongitudeE6();
						temPoints[count++] = point.getLatitudeE6();
					}
					// roadDir is indexed in step with roadPoints, one direction per link.
					navJni.nativeSetRoadCoors(temPoints, gp.size(), rc.roadDir.get(i));
				}
				navJni.nativeSetStateToBound();
			}
		}else{
			Route route = NavData.getInstance().getRoute();
			if (route == null)
				return;
			
			// Cleared on each load; reallocated below only when the route has accessory points.
			urls = null;
			
			// Route points are converted to server coordinates in two parallel arrays that share
			// the point count.
			int[] routeLngs = new int[route.points.size()];
			int[] routeLats = new int[route.points.size()];
			for (int i = 0; i < route.points.size(); i++) {
				GeoPoint geoPoint = route.points.get(i);
				Point point = TransformUtil.geoPointToServerPoint(geoPoint);
				routeLngs[i] = point.x;
				routeLats[i] = point.y;
			}
			List<RouteGuidanceEventPoint> events = new ArrayList<RouteGuidanceEventPoint>();
			List<RouteGuidanceAccessoryPoint> accessoryPoints = new ArrayList<RouteGuidanceAccessoryPoint>();
			
			List<RoadLineInfo> lineinfos = new ArrayList<RoadLineInfo>();
			List<RoadLightInfo> lights = new ArrayList<RoadLightInfo>();
			List<IntersectionEnlargemnetInfo> enlargeInfos = new ArrayList<IntersectionEnlargemnetInfo>();
			List<SignBoardData> signBoards = new ArrayList<SignBoardData>();
			List<EventInterData> eventInterDatas = new ArrayList<EventInterData>();
			List<SpeedLimitInfo> speedLimitInfos = new ArrayList<SpeedLimitInfo>();
			
			int segmentSize = route.segments.size();
			for (int i = 0; i < segmentSize; i++) {
				NavCarRouteSegment segment = (NavCarRouteSegment) route.segments.get(i);
				// One type-1 event per segment. segmentIndex is the start point of the following
				// segment, or the last point index for the final segment. For example, with next
				// starts at 40 and 90 and 120 points, the values are 40, 90 and 119.
				RouteGuidanceEventPoint event = new NavigationJNI.RouteGuidanceEventPoint();
				event.type = 1;
				event.distance = 0;
				event.intersections = segment.intersections;
				event.intersection = segment.intersection;
				if (i < segmentSize - 1) {
					NavCarRouteSegment segNext = (NavCarRouteSegment) route.segments.get(i + 1);
					event.segmentIndex = segNext.getStartNum();
				} else {
					event.segmentIndex = route.points.size() - 1;
				}
				event.roadName = segment.roadName;
				event.enterAction = segment.enterAction;
				event.nextFormId = segment.formId;
				event.prevInterDist = segment.prevInterDist;
				event.roadType = segment.roadType;
				event.nextRoadType = segment.nextRoadType;
				
				event.sound_ids = segment.sound_ids;
				event.sound_id = segment.sound_id;
				event.voice_flag = segment.voice_flag;
				event.accessorialInfo = segment.accessorialInfo;
				event.actionLength = segment.actionLength;
				//TTS用的路名
				event.roadNameForSound = segment.roadAlias;
				//连续交点间距
				event.connect_len = segment.connect_len;
				event.endLight = segment.endLight;
				//特殊语音播报类型
				event.specailSpeakType = segment.ssType;
				//event len
				event.eventLength = segment.eventLength;
				// Only the first br entry supplies the enlarged-map uid.
				if(segment.br.size()>0)
				{
					event.roadEnlargeMapUid = segment.br.get(0).uid;
				}
				events.add(event);
				// Accessory and lane-level lists from all segments are concatenated in segment
				// order into single lists for the engine.
				if(segment.routeGuidanceAccessoryPoint!=null &&segment.routeGuidanceAccessoryPoint.size()>0){
					accessoryPoints.addAll(segment.routeGuidanceAccessoryPoint);
				}
				//车道级导航数据传递 BEGIN
				
				if(segment.lineList!=null&&segment.lineList.size()>0){
					lineinfos.addAll(segment.lineList);
				}
				if(segment.lightList!=null&&segment.lightList.size()>0){
					lights.addAll(segment.lightList);
				}
				if(segment.enlargeImg!=null&&segment.enlargeImg.size()>0){
					enlargeInfos.addAll(segment.enlargeImg);
				}
				if(segment.boardList!=null&&segment.boardList.size()>0){
					signBoards.addAll(segment.boardList);
				}
				if(segment.eventInterData!=null&&segment.eventInterData.size()>0){
					eventInterDatas.addAll(segment.eventInterData);
				}
				if(segment.speedInfoList != null && segment.speedInfoList.size() > 0){
					speedLimitInfos.addAll(segment.speedInfoList);
				}
				//车道级导航数据传递 END
			}
			int eventSize = events.size();
			byte[][] byteEvents = new byte[eventSize][];
			int i = 0;
			for (RouteGuidanceEventPoint event : events)
				byteEvents[i++] = event.toBytes();

			int urlarraylength = accessoryPoints.size();
			byte[][] byteaccessoryPoints = new byte[urlarraylength][];
			
			// urls gets two slots per accessory point: url1 at 2k and url2 at 2k+1. Those indices
			// are written into the point before toBytes, so the engine can later resolve them
			// through getUrl. For example, the third point gets 4 and 5.
			if(accessoryPoints.size()>0)	{
				urls = new String[accessoryPoints.size()*2];
			}
			int urlindex = 0;
			int pointindex=0;
			for (RouteGuidanceAccessoryPoint point : accessoryPoints){
				// url 索引随数据一起传给引擎，可通过 getUrl 取回
				urls[urlindex] = point.url1;
				point.url1index = urlindex;
				urlindex++;
				urls[urlindex] = point.url2;
				point.url2index = urlindex;
				urlindex++;
				byteaccessoryPoints[pointindex++] = point.toBytes();
			}
			
			//车道级导航数据传递 BEGIN
			byte[][] linearrays = new byte[lineinfos.size()][];
			for(int k = 0;k<lineinfos.size();k++){
				linearrays[k] = lineinfos.get(k).toBytes();
			}
			byte[][] lightarrays=new byte[lights.size()][];
			for(int k = 0;k<lights.size();k++){
				lightarrays[k] = lights.get(k).toBytes();
			}
			byte[][] enlargeinfoarrays = new byte[enlargeInfos.size()][];
			for(int k = 0;k<enlargeInfos.size();k++){
				Log.d("nav",enlargeInfos.get(k).pattern+",,"+enlargeInfos.get(k).arrow+",uid:"+enlargeInfos.get(k).uid+","+enlargeInfos.get(k).mapPoint.x);
				enlargeinfoarrays[k] = enlargeInfos.get(k).toBytes();
			}
			byte[][] boardarrays = new byte[signBoards.size()][];
			for(int k = 0;k<signBoards.size();k++){
				boardarrays[k] = signBoards.get(k).toBytes();
			}
			byte[][] eventIntersArrays = new byte[eventInterDatas.size()][];
			for(int k = 0;k<eventInterDatas.size();k++){
				eventIntersArrays[k] = eventInterDatas.get(k).toBytes();
			}
			byte[][] speedLimitInfoArrays = new byte[speedLimitInfos.size()][];
			for(int k = 0;k<speedLimitInfos.size();k++){
				speedLimitInfoArrays[k] = speedLimitInfos.get(k).toBytes();
			}
			
			// Simulation starts at step 0 with the step count the engine returns. Any previous
			// simulation thread is destroyed before a new one starts.
			if(NavData.getInstance().getUserSimulate())
			{
				simulateIndex = 0;
				simulateRouteCount = navJni.nativeInitSimulateData(routeLngs,
						routeLats, route.points.size(), byteEvents,
						byteEvents.length, byteaccessoryPoints,
						byteaccessoryPoints.length, linearrays,
						linearrays.length, lightarrays,
						lightarrays.length, enlargeinfoarrays,
						enlargeinfoarrays.length, boardarrays,
						boardarrays.length, eventIntersArrays,
						eventIntersArrays.length, speedLimitInfoArrays, speedLimitInfoArrays.length);
				if (userSimulateThread != null) {
					try {
						userSimulateThread.destroy();
						userSimulateThread = null;
					} catch (Exception e) {

					}
				}
				userSimulateThread = new NavUserSimulatThread();
				userSimulateThread.start();
			}
			else
			{
				String forbiddentRemindContent = null;
				/**添加对限行路线的提醒**/
				if((routeType == 0|| routeType ==1)&&!isfollowBroad){			
					forbiddentRemindContent = getForbiddenReminder(route);
					if(null!=forbiddentRemindContent){
						forbiddentRemindContent = forbiddentRemindContent.replace("为", "围");
					}
				}
				
				// The mode argument is 2 for follow broadcast and 1 for normal navigation.
				navJni.nativeSetNavData(routeLngs, routeLats,
						route.points.size(), byteEvents, byteEvents.length,
						byteaccessoryPoints, byteaccessoryPoints.length,
						linearrays, linearrays.length,
						lightarrays, lightarrays.length,
						enlargeinfoarrays, enlargeinfoarrays.length,
						boardarrays, boardarrays.length,
						eventIntersArrays,eventIntersArrays.length,speedLimitInfoArrays,
						speedLimitInfoArrays.length, isfollowBroad ? 2 : 1,
						route.distance, route.time, routeType, route.isRiskDest,
						forbiddentRemindContent);
				// A fresh normal navigation starts the engine summary and a new record. Loading an
				// offline view only marks the record as non-navigation.
				if (!isLoadOfflineView && !isfollowBroad) {
					navJni.nativeInitSummary();
					NavRecord.intance.init();
					
					NavRecord.intance.beginSave();
				} else if (isLoadOfflineView) {
					NavRecord.intance.setFromNonNav();
				}
				// Reapplies the light-navigation flag, since a new engine may have been created by
				// this reset.
				if (this.isFollowMode) {
					navJni.nativeSetLightNav(this.followMode == 1 ? 1 : 0);
	
				}
				if (!isfollowBroad) {
					navJni.nativeSetSummaryMode(1);
				}
				//关闭测速
				navJni.nativeSetSpeedLimit(0, 0);
			}
		}
	}
	
	/**
	 * 添加对限行路线的提醒***/
	@SuppressLint("SimpleDateFormat")
	private String getForbiddenReminder(Route route) {
		
		// Returns the reminder at most once per city list within a period, tracked in
		// GlobalConfigHelper. The period is a calendar week for passport-only restrictions and a
		// calendar day otherwise. For example, after a reminder for list A on one day, A again
		// that day gives null, while a new day gives the reminder again and resets the stored list
		// to A.
		String reminder = null;
		if(route!=null&&null!=route.forbidden){
			if(null!=route.forbidden.getReminder()){
				if(1 == route.forbidden.getOnlyByPassport()){					
					//按年和周记录已提醒的城市
					Calendar calendar = Calendar.getInstance();
					int currentYear = calendar.get(Calendar.YEAR);
	        		int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
	        		int lastYear = GlobalConfigHelper.getInt("NAV_ROUTE_FORBIDDEN_CUR_CITY");
	        		int lastWeek = GlobalConfigHelper.getInt("NAV_PASSPORT_CITY_CUR_WEEK");
	        		
	        		/**当为同一周且城市已记录的时候，不提示。否则为其他情况均做提醒**/
	        		if(currentYear==lastYear&&currentWeek==lastWeek){
	        			 String 	recordCity = GlobalConfigHelper.getString("NAV_PASSPORT_CITY_CODE");
	        			 if(!isCityRecorded(recordCity,route.forbidden)){
			            	 reminder = route.forbidden.getReminder();
			            	 GlobalConfigHelper.putString("NAV_PASSPORT_CITY_CODE", (recordCity+";"+route.forbidden.getCityList())); 
			            	 GlobalConfigHelper.commit();
	        			 }
	        		}else{
	        			 reminder = route.forbidden.getReminder();
		            	 GlobalConfigHelper.putInt("NAV_ROUTE_FORBIDDEN_CUR_CITY", currentYear);
		            	 GlobalConfigHelper.putInt("NAV_PASSPORT_CITY_CUR_WEEK", currentWeek);
			             GlobalConfigHelper.putString("NAV_PASSPORT_CITY_CODE", route.forbidden.getCityList()); 
			             GlobalConfigHelper.commit();
					}	
				}else{
			        Date today = new Date();
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					String todayString = format.format(today);
					String currentData = GlobalConfigHelper.getString("NAV_NAV_ROUTE_FORBIDDEN_CUR_DATE");
					/**当日期为同一天且城市已记录的时候，不提示。否则为其他情况均做提醒**/
					if(currentData!=null&&todayString.equals(currentData)){
			            String cities = GlobalConfigHelper.getString("NAV_ROUTE_FORBIDDEN_CUR_CITY_CODE");
			            if(!isCityRecorded(cities,route.forbidden)){
			            	 reminder = route.forbidden.getReminder();
			            	 GlobalConfigHelper.putString("NAV_ROUTE_FORBIDDEN_CUR_CITY_CODE", (cities+";"+route.forbidden.getCityList())); 
			            	 GlobalConfigHelper.commit();
			            }
			        }else{
			            reminder = route.forbidden.getReminder();
			            String city = route.forbidden.getCityList();
			            GlobalConfigHelper.putString("NAV_NAV_ROUTE_FORBIDDEN_CUR_DATE",todayString);
			            GlobalConfigHelper.putString("NAV_ROUTE_FORBIDDEN_CUR_CITY_CODE", city);
			            GlobalConfigHelper.commit();
			        }
				}
			}
		}
		return reminder;
	}
	
    /**
     * 该城市是否已经被记录
     * @param cities   记录的城市列表，中间以分号分割
     * @param forbidden   限行信息
     */
    private boolean isCityRecorded(String cities,RouteForbidden forbidden){
        // Returns true only if some semicolon-separated entry equals the whole getCityList string.
        // For example, "x;y" matches "y" but not "x;y". A null cities value gives false.
        boolean ret = false;
        if(null!=cities){
            String[] recordCity = cities.split(";");
            Log.d("panzz", "recordCity-->"+cities);
            Log.d("panzz", "forbidden.getCityList()-->"+forbidden.getCityList());
            if(recordCity!=null&&recordCity.length>0){
                for(String c:recordCity){
                    if(c!=null&&forbidden.getCityList()!=null&&c.equals(forbidden.getCityList())){
                        return true;
                    }
                }
            }
        }         
        return ret;
    }
    
	/**
	 * 关闭测速
	 */
	public void clearSpeedLimit(){
		if(null!=navJni){
			navJni.nativeSetSpeedLimit(0, 0);
		}
	}
	
	/**
	 * Does nothing before the engine exists. Going back (up -1): if the engine returns the current
	 * index, it steps back one, otherwise it moves to one before the returned start, and it never
	 * goes below 0. Going forward: if the returned index is not ahead, it moves one past it, and
	 * it never goes beyond count-1. For example, at index 10 going back with the engine returning
	 * 10 gives 9.
	 */
	public synchronized void changeSimulateRoute(int up)
	{
		if (navJni == null)
			return;
		
		if (up == -1) {  //上一段
			int last = navJni.nativeGotoLastRoute(simulateIndex);
			if (simulateIndex == last)
				simulateIndex--;
			else
				simulateIndex = last - 1;
			
			if(simulateIndex< 0)
				simulateIndex=0;
		}
		else { //下一段
			int next = navJni.nativeGotoNextRoute(simulateIndex);
			if (simulateIndex >= next)
				simulateIndex = next + 1;
			else
				simulateIndex = next;
			
			if(simulateIndex >= simulateRouteCount)
				simulateIndex = simulateRouteCount-1;
		}
	}
	
	/**
	 * Default event and accessory objects are serialized as buffers the engine fills in place; the
	 * event buffer is then decoded into routeEvent. It returns -1 once every step has been used.
	 */
	private synchronized float nextSimulatePoint() {
		if (simulateIndex < simulateRouteCount) {
			NavigationJNI.RouteGuidanceEventPoint event = new NavigationJNI.RouteGuidanceEventPoint();
			NavigationJNI.RouteGuidanceAccessoryPoint accessoryPoint = new NavigationJNI.RouteGuidanceAccessoryPoint();
			byte[] eventByte = event.toBytes();
			byte[] accessoryByte = accessoryPoint.toBytes();
			RouteGuidanceGPSPoint midpoint = navJni.nativeSetSimulateIndex(
					simulateIndex++, eventByte, accessoryByte);
			this.routeEvent = NavigationJNI.RouteGuidanceEventPoint
					.fromBytes(eventByte);
			this.matchedPoint = midpoint;
			NavData.getInstance().setCurPointIndex(midpoint.segmentIndex);
			return midpoint.nextTimeInterval;
		}
		return -1.0f;
	}
	
	/**
	 * Each fix cancels the pending stop task and re-posts it only while the app is in the
	 * background, so it fires after 300000 ms in the background with no new fix.
	 */
	public void ResetStopNavHandler() {
		navHandler.removeCallbacks(stopNavTask);
		
		if (SnsActivityManager.instance.appIsInBackground()) {
			navHandler.postDelayed(stopNavTask, 300000);
		}
	}
	
	/**
	 * locRet must be non-null, because it is dereferenced before any check. Only fixes at or above
	 * the speed threshold update NavData's angle, speed and position, so slow fixes keep the last
	 * heading. The engine returns the matched point and fills eventByte, and both are stored for
	 * updateGuidance.
	 */
	private synchronized int matchGpsPoint(LocationResult locRet, int locType, boolean isNaviStart) {
		if (!this.isNavigating) {
			return -1;
		}
		
		RouteGuidanceGPSPoint result = new RouteGuidanceGPSPoint();
		GeoPoint pt = new GeoPoint((int)(locRet.latitude*1000000), (int)(locRet.longitude*1000000)); 
		if (locRet != null && locRet.speed >= 2.777777671813965D) {
			NavData.getInstance().setAngle((float) locRet.direction);
			NavData.getInstance().setSpeed((float) locRet.speed);
			NavData.getInstance().setPoint(locRet.latitude, locRet.longitude);
		}
		if (pt != null) {
			Point point = TransformUtil.geoPointToServerPoint(pt);
			if (point != null) {
				result.mapPoint.x = point.x;
				result.mapPoint.y = point.y;
			}
		}

		if (locRet != null) {
			// Accuracy is truncated and padded by 10 before matching.
			result.mapPointAccuracy = (int) locRet.accuracy + 10;
			result.heading = (float) locRet.direction;
			result.velocity = (float) locRet.speed;
			result.timestamp = locRet.timestamp;
		}

		NavigationJNI.RouteGuidanceEventPoint _event = new NavigationJNI.RouteGuidanceEventPoint();
		NavigationJNI.RouteGuidanceAccessoryPoint accessoryPoint = new NavigationJNI.RouteGuidanceAccessoryPoint();
		byte[] eventByte = _event.toBytes();
		byte[] accessoryByte = accessoryPoint.toBytes();
		
		RouteGuidanceGPSPoint midpoint = navJni.nativeSetGPSPoint(result.segmentIndex,
				result.mapPoint.x, result.mapPoint.y, result.heading,
				result.mapPointAccuracy, result.velocity, result.timestamp,
				eventByte, accessoryByte, locType, SnsActivityManager.instance.appIsInBackground() ? 1 : 0);
		
		ResetStopNavHandler();
		gpsStatus = midpoint.status;
		this.matchedPoint = midpoint;
		
		GeoPoint midPt = TransformUtil.serverPointToGeoPoint(midpoint.mapPoint.x, midpoint.mapPoint.y);
		if (isNaviStart) {
			NavData.getInstance().navStartPoint = midPt;
		}
		// Status 0 means matched to the route. A route point is added to the navigation record
		// only when the matched point index changes.
		if (midpoint.status == 0) {
			if (midpoint.segmentIndex != NavData.getInstance().getCurPointIndex()) {
				GeoPoint gp = NavData.getInstance().getPoint(
						midpoint.segmentIndex);
				if (gp != null) {
					NavRecord.intance.appendGpsForNav((float) gp.getLat(), (float) gp.getLng(), midpoint.timestamp);
				}
			}
			NavData.getInstance().setHeading(midpoint.heading);
			NavData.getInstance().setCurPointIndex(midpoint.segmentIndex);
			NavData.getInstance().setCurMatchPoint(midPt);
		}
		this.routeEvent = NavigationJNI.RouteGuidanceEventPoint.fromBytes(eventByte);
		if (midpoint.status == 0){
			if(NavSimulate.IS_ENABLE_SIMULATE()){
				OnRouteEvent temp = NavUtil.getCurRoadColor(midpoint.segmentIndex,midpoint.heading,midPt.getLongitudeE6(),midPt.getLatitudeE6());
				newPt=midPt;
				if(temp!=null){
					curRouteEvent=temp;
				}else{
					curRouteEvent=null;
				}
			}
			// Matched fixes are recorded with an extra tag of 2; unmatched ones without it.
			NavRecord.intance.appendGps((float) midPt.getLat(), (float) midPt.getLng(), locRet.timestamp, 2);
		}else{
			if(NavSimulate.IS_ENABLE_SIMULATE())
			curRouteEvent=null;
			NavRecord.intance.appendGps((float) midPt.getLat(), (float) midPt.getLng(), locRet.timestamp);
		}
		// The raw fix is also passed to the engine when its timestamp is above 1.
		if(navJni!=null&&locRet.timestamp>1.0D){
			navJni.nativeAddGps((float)locRet.latitude, (float)locRet.longitude, (float)locRet.speed, (float)locRet.direction, 
					locRet.timestamp, (int)locRet.accuracy);
		}
		//通知匹配结果
		this.uiCallback.chChangeNavStatus(midpoint.status);
        return midpoint.status;
	}

	/**
	 * Returns -1 when no engine exists.
	 */
	public int UpdateSegmentTime(byte[][] segmentTimes, int hour, int min) {
		if (navJni != null)
			return navJni.nativeUpdateSegmentTime(segmentTimes, hour, min);
		else
			return -1;
	}
	/**
	 * Stops the simulation thread and destroys the engine and summary. Nulling navJni makes the
	 * next reset create a new engine and turns the engine-backed getters into null or -1. This
	 * method is not synchronized.
	 */
	public  void close(boolean isReRoute) {
		isNavigating = false;
		if(userSimulateThread != null){
			userSimulateThread.destroy();
			userSimulateThread = null;
		}
		if (navJni != null) {
			navJni.nativeDestroyEngine();
			navJni.nativeDestroySummary();
			navJni = null;
		}
	}

	public SummaryResult getNavSummary() {
		if (navJni != null) {
			return navJni.nativeGetSummaryData();
		} else {
			return null;
		}
	}
	
	/**
	 * A forced broadcast is requested only when speech is not currently playing.
	 */
	public void broadRouteAgain() {
		if (navJni != null && Tts.JniIsPlaying() != 1) {
			navJni.nativeForceBroad();
		}
	}

	public CameraPassedResult getCameraPressedResult() {
		if (navJni != null) {
			return navJni.nativeGetCameraPassed();
		} else {
			return null;
		}
	}

	/**
	 * @param followBroad
	 *            是否播报 0 不播报 1播报
	 * */
	public void setFollowBroad(int followBroad) {
		this.followMode = followBroad;
		if(navJni!=null){
			navJni.nativeSetLightNav(this.followMode == 1 ? 1 : 0);
		}
	}

	/**
	 * Static, so URL indices stay valid across calls until the next route load clears or replaces
	 * the array.
	 */
	static String[] urls; //附属点的url，每个附属点依次存 url1、url2

	/**
	 * A null array or out-of-range index is caught and logged, and the method returns null.
	 */
	public static String getUrl(int index) {
		String url = null;
		try {
			url = urls[index];
		} catch (Exception e) {
			IxlaDexLog.e(logTag, "", e);
		}
        return url;
	}
	/**获取引擎返回的非导航距离
	 * */
	public int getAfterDis(){
	    if(null!=navJni){
	        return navJni.nativeGetNoneNavDistance();     
	    }
	    return -1;
	}
}
