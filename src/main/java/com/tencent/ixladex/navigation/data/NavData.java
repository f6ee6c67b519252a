/*
 * Process-wide holder for the state of the current navigation session, such as the active route,
 * the detail route used for display, position, speed and heading, events already announced or
 * shown, alternative follow routes and off-route records. setRoute is the main entry point: it
 * stores a copy of the route with its start and end segments removed, builds the detail route, and
 * opens a new off-route record. Segment and point lookups then read from that filtered copy. clear
 * resets the per-route state, and destory calls clear and then also drops the session-level state
 * such as the endpoints, simulation flag and off-route records.
 */
package com.tencent.ixladex.navigation.data;

import android.util.Pair;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.DetailShowRoute.DetailSegment;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteCommon;
import com.tencent.ixladex.route.data.RouteSegment;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import nornefen.OnRouteEvent;

public class NavData {
	public static boolean useCloudRoute = false;

	private static final String TAG = NavData.class.getSimpleName();
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static NavData instance = new NavData();

	private NavData() {
	}

	public static NavData getInstance() {
		return instance;
	}

	private String routeTag;// 路畅通的调度参数回填
	private Route route = null;// 当前路线的详细信息
	/**
	 * Refers to the caller's route object, including its start and end segments;
	 * updateDefaultRouteColor colors from it.
	 */
	private Route copiedRoute = null;// setRoute传入的原始路线

	private DetailShowRoute detailShowRoute = null; // 获取路线的路况信息、颜色、level等信息
	private Poi fromPoi = null; // 出发地点
	private Poi toPoi = null; // 目标地点
	private float angle = -1;// 当前方向
	private float speed = -1;
	private double latitude = 0;// 当前纬度
	private double longitude = 0;// 当前经度
	private float heading = -1;
	private int curLimitSpeed = 0;
	private OnRouteEvent currentRouteEvent = null;
	private boolean keepScale = false;

	private long fixedRouteId = 0;

	private ArrayList<Node> nodeList = null;// 从当前点到目的点的nodelist
	/**
	 * Index into route.points; clear sets it to -1, so getCurPoint and outway yield null until it
	 * is set again.
	 */
	private int curPointIndex = 0; // 当前匹配点的索引
	private int curSegmentIndex = 0; // 当前路段的索引

	private GeoPoint curMatchPoint = null;
	/**
	 * Only the presence of a key matters; isBroaded ignores the stored value.
	 */
	private HashMap<String, Integer> broadedEvents = new HashMap<String, Integer>();
	/**
	 * Keyed by start point only, as "x-y", with value 1.
	 */
	private HashMap<String, Integer> showedEvents = new HashMap<String, Integer>();

	public int mPassedSegment = 0;
	private MapStateNavigation navigationState = null;

	private RouteCommon routeCommon = null;
	private String args = null; // 路线的传入参数,来自服务器，保存一下

	private boolean onlyCommon = false;
	private boolean userSimulate = false;
	private GeoPoint outwayPoint = null;
	
	private int leftTime = 0;	//限行剩余时间
	
	private ArrayList<Route> followRoutes = null;

	private int followSelect = 0;
	
	//用户等级
	private int userLevel = 15;
	
	//偏航数据
	private ArrayList<OutwayData> outwayDataList = null;
	
	public int estimateTime = 0;
	public int estimateDistance = 0;
	
	public GeoPoint navStartPoint = null;
	
	public long routeRequestTime = 0;

	/**
	 * Resets the per-route state; the endpoints, detail route, follow routes and off-route records
	 * are kept.
	 */
	public void clear() {
		route = null;
		angle = -1;
		speed = 0;
		latitude = 0;
		longitude = 0;
		currentRouteEvent = null;
		broadedEvents.clear();

		curSegmentIndex = 0;

		routeTag = null;
		showedEvents.clear();

		curLimitSpeed = 0;

		keepScale = false;
		curPointIndex = -1;
		navStartPoint = null;

	}

	/**
	 * Calls clear first, then drops the session-level fields.
	 */
	public void destory() {
		clear();
		navigationState = null;
		fromPoi = null;
		toPoi = null;
		fixedRouteId = 0;

		userSimulate = false;
		outwayPoint = null;
		curMatchPoint = null;
		
		//清除偏航打点数据
		outwayDataList = null;
		routeCommon = null;
	}

	public long getFixedRouteId() {
		return this.fixedRouteId;
	}

	public DetailShowRoute getDetailShowRoute() {
		return this.detailShowRoute;
	}

	public void setUserSimulate(boolean userSimulate) {
		this.userSimulate = userSimulate;
	}

	public boolean getUserSimulate() {
		return this.userSimulate;
	}

	public void setCurLimitSpeed(int curSpeed) {
		this.curLimitSpeed = curSpeed;
	}

	public int getCurLimitSpeed() {
		return this.curLimitSpeed;
	}

	public void setOnlyCommon(boolean onlyCommon) {
		this.onlyCommon = onlyCommon;
	}

	public boolean getOnlyCommon() {
		return this.onlyCommon;
	}

	public void updateRouteColor(int mIndex,
			ArrayList<Pair<Integer, Integer>> aRouteColor, int iMinSpeed,
			int iMinSpeedColor) {
		// Does nothing when there is no detail route or the index is past the end of its list.
		if (detailShowRoute == null || detailShowRoute.routeList == null
				|| mIndex >= detailShowRoute.routeList.size())
			return;

		DetailSegment segment = detailShowRoute.routeList.get(mIndex);
		segment.aRouteColor = aRouteColor;
		segment.iMinSpeed = iMinSpeed;
		segment.iMinSpeedColor = iMinSpeedColor;

	}

	public void addBroadedEvent(OnRouteEvent event) {
		// Events without an id are keyed by start and end coordinates, for example x=1, y=2,
		// endX=3, endY=4 gives "1-2-3-4"; other events are keyed by their id, for example 57 gives
		// "57".
		if (event.eventId == 0) {
			broadedEvents.put(event.x + "-" + event.y + "-" + event.endX + "-"
					+ event.endY, 0);// 可能有切换
		} else {
			broadedEvents.put(String.valueOf(event.eventId), 0);
		}
	}

	public void addShowedEvent(OnRouteEvent event) {
		// Two events with the same start point share one key, so showing either marks both as
		// shown.
		showedEvents.put(event.x + "-" + event.y, 1);
	}

	public boolean isShowed(OnRouteEvent event) {
		Integer result = showedEvents.get(event.x + "-" + event.y);
		if (result != null && result == 1)
			return true;
		else
			return false;
	}

	/**
	 * Builds the same key as addBroadedEvent; the two methods must change together.
	 */
	public boolean isBroaded(OnRouteEvent event) {
		if (event.eventId == 0) {
			if (broadedEvents.get(event.x + "-" + event.y + "-" + event.endX
					+ "-" + event.endY) == null)
				return false;
			else
				return true;
		} else {
			if (broadedEvents.get(String.valueOf(event.eventId)) == null)
				return false;
			else
				return true;
		}
	}

	public void setNavigationState(MapStateNavigation state) {
		this.navigationState = state;
	}

	public MapStateNavigation getState() {
		return this.navigationState;
	}

	public void outway() {
		// Captures the route point at the current match index, or null if that index is out of
		// range.
		outwayPoint = getPoint(curPointIndex);
	}

	public GeoPoint getOutwayPoint() {
		return outwayPoint;
	}

	public void setCurMatchPoint(GeoPoint point) {
		curMatchPoint = point;
	}

	public GeoPoint getCurMatchPoint() {
		return curMatchPoint;
	}

	public void setLeftTime(int time){
		leftTime = time;
	}
	public int getLeftTime(){
		return leftTime;
	}
	
	public void setCurrentRouteId(OnRouteEvent ev) {
		currentRouteEvent = ev;
	}

	public OnRouteEvent getCurrentRouteEvent() {
		return currentRouteEvent;
	}

	public void clearCurrentRouteEvent() {
		currentRouteEvent = null;
	}

	public void setPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatgitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getAngle() {
		return angle;
	}

	public void setHeading(float heading) {
		this.heading = heading;
	}

	public float getCurHeading() {
		return heading;
	}

	/**
	 * Recolors the detail route from the unfiltered caller route, not from the filtered copy.
	 */
	public void updateDefaultRouteColor() {
		NavUtil.updateDetailRouteColor(copiedRoute, detailShowRoute);
	}

	/**
	 * 设置路线，构造成详细路线列表
	 * 
	 * @param route
	 * @param isRoadCache
	 *            如果是道路缓存则为true
	 */
	public void setRoute(Route route, boolean isRoadCache) {

		Log.d("smart", "setroute route == null:" + (route == null));

		// this.route holds the result of Route.copy and gets the filtered segment list below,
		// while copiedRoute keeps the caller's object.
		this.route = Route.copy(route);
		this.copiedRoute = route;
		ArrayList<RouteSegment> segmentList = new ArrayList<RouteSegment>();

		// Every segment is cast to NavCarRouteSegment, so any other segment type throws
		// ClassCastException.
		for (RouteSegment segment : route.segments) {
			// 如果action是起点或终点，则跳过
			NavCarRouteSegment segmentNavCar = (NavCarRouteSegment) segment;
			// Start and end segments are dropped, so for [start, A, B, end] the list is [A, B] and
			// segment index 0 means A.
			if (!("起点".equals(segmentNavCar.action) || "终点".equals(segmentNavCar.action))) {
				segmentList.add(segment);
				Log.d("smart", "route list --)");
			}
		}

		detailShowRoute = null;

		// Built from the unfiltered input route.
		detailShowRoute = NavUtil.createDetailRoute(route, isRoadCache);
		this.route.segments = segmentList;

		// A road-cache route keeps the earlier fixedRouteId and args.
		if (!isRoadCache) {
			fixedRouteId = this.route.roadHashCode;
			args = this.route.args;
		}
		
		//设置偏航打点
		OutwayData outwayData = new OutwayData();
		outwayData.routeid = this.route.roadHashCode;
		if(outwayDataList == null){
			outwayDataList = new ArrayList<OutwayData>();
		}
		outwayDataList.add(outwayData);
	}

	public Route getRoute() {
		return this.route;
	}

	public void setTo(Poi point) {
		toPoi = point;
	}

	public Poi getTo() {
		return toPoi;
	}

	public void setFrom(Poi point) {
		fromPoi = point;
	}

	public Poi getFrom() {
		return fromPoi;
	}

	public void setSegmentIndex(int index) {
		curSegmentIndex = index;
	}

	public int getCurrentSegmentIndex() {
		return curSegmentIndex;
	}

	public NavCarRouteSegment getCurSegment() {
		// Returns null when there is no route or the index is past the end of the filtered segment
		// list.
		if (this.route != null && this.route.segments != null && this.route.segments.size() > this.curSegmentIndex) {

			return (NavCarRouteSegment) this.route.segments
					.get(this.curSegmentIndex);
		}
		return null;

	}

	public NavCarRouteSegment getNavSegment(int index) {
		// Accepts only indexes from 0 to size - 1; anything else gives null.
		if (this.route != null && this.route.segments != null
				&& index <= this.route.segments.size() - 1 && index >= 0) {
			return (NavCarRouteSegment) this.route.segments.get(index);
		}
		return null;

	}

	public ArrayList<GeoPoint> getPoints() {
		return route == null ? null : route.points;
	}

	public int getPointSize() {
		return route == null ? 0 : route.points.size();
	}

	public int getCurPointIndex() {
		return curPointIndex;
	}

	public void setCurPointIndex(int index) {
		curPointIndex = index;
	}

	public GeoPoint getCurPoint() {
		if (route != null && curPointIndex >= 0
				&& curPointIndex < route.points.size()) {
			return getPoint(curPointIndex);
		}
		return null;
	}
	
	public GeoPoint getLastPoint() {
		if (route == null) {
			return null;
		}
		return route.points.get(route.points.size()-1);
	}

	/**
	 * Null for a negative index, a missing route or points list, or an index past the last point.
	 */
	public GeoPoint getPoint(int index) {
		return (index >= 0 && route != null && route.points != null && route.points
				.size() - 1 >= index) ? route.points.get(index) : null;
	}

	/**
	 * 获取路线起始点
	 * 
	 * @return 起始点或null
	 */
	public GeoPoint getFirstPoint() {
		if (route == null || route.points == null || route.points.isEmpty()) {
			return null;
		}
		return route.points.get(0);
	}

	public void setKeepScale(boolean isKeepScale) {
		keepScale = isKeepScale;
	}

	public boolean getIsKeepScale() {
		return keepScale;
	}

	public int getFeature() {
		return route == null ? 0 : route.feature;
	}

	public long getRouteId() {
		return route == null ? 0 : route.roadHashCode;
	}

	/*
	 * desc: 得到整个路线的分段集合
	 */
	public ArrayList<RouteSegment> getSegmentList() {
		return route == null ? null : route.segments;
	}

	public int getSegmentSize() {
		return route == null ? 0 : route.segments.size();
	}

	public void setRouteCommon(RouteCommon routeCommon) {
		this.routeCommon = routeCommon;
	}

	public RouteCommon getRouteCommon() {
		return this.routeCommon;
	}

	public String getArgs() {
		return args;
	}

	public void setFollowRoutes(ArrayList<Route> routes) {
		// Copies the caller's list into a new ArrayList, so later changes to the caller's list do
		// not reach followRoutes.
		if (this.followRoutes != null) {
			this.followRoutes.clear();
			this.followRoutes = null;
		}
		this.followRoutes = new ArrayList<Route>(routes);
	}
	
	public void addFollowRoute(Route route){
		if (this.followRoutes != null) {
			this.followRoutes.clear();
			this.followRoutes = null;
		}
		
		if(this.followRoutes == null)
		{
			this.followRoutes = new ArrayList<Route>();
		}
		
		this.followRoutes.add(route);
	}

	public ArrayList<Route> getFollowRoutes() {
		return this.followRoutes;
	}

	/**
	 * Linear search that returns the first follow route whose roadHashCode equals id, or null.
	 */
	public Route getFollowRouteById(long id) {
		if(this.followRoutes == null || this.followRoutes.size() == 0){
			return null;
		}
		for(int i=0; i<this.followRoutes.size(); i++){
			Route route = this.followRoutes.get(i);
			if(route.roadHashCode == id){
				return route;
			}
		}
		
		return null;
	}

	public void setFollowSelect(int followSelect) {
		this.followSelect = followSelect;
	}

	public int getFollowSelect() {
		return this.followSelect;
	}
	
	public void setUserLevel(int level){
		userLevel = level;
	}
	public int getUserLevel() {
		return this.userLevel;
	}

	static class Node {
	}

	/**
	 * One record per setRoute call; outwayList is created on the first appended point, and
	 * segmentIndex stays -1 until setOutwayDistance runs.
	 */
	public static class OutwayData{
		public long routeid;
		public ArrayList<GeoPoint> outwayList = null;
		public int distance = 0;
		public int segmentIndex = -1;
		
		public void appendOutwayPoint(GeoPoint point){
			if(outwayList == null)
				outwayList = new ArrayList<GeoPoint>();
			outwayList.add(point);
		}
	}
	
	/**
	 * Ignored before the first setRoute and after destory, since no record exists then.
	 */
	public void appendOutwayPoint(GeoPoint point){
		if(outwayDataList == null || outwayDataList.size() == 0)
			return;
		else{
			outwayDataList.get(outwayDataList.size() - 1).appendOutwayPoint(point);
		}
	}
	
	public ArrayList<OutwayData> getOutwayData(){
		return outwayDataList;
	}
	
	public void setOutwayDistance(int distance){
		if(outwayDataList == null || outwayDataList.size() == 0){
			return;
		}else{
			outwayDataList.get(outwayDataList.size() - 1).distance = distance;
			// Stores the current match-point index from getCurPointIndex into segmentIndex.
			outwayDataList.get(outwayDataList.size() - 1).segmentIndex = NavData.getInstance().getCurPointIndex();
		}
	}
	
}
