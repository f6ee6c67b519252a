/*
 * Draws traffic-event markers on the GL map and reloads them as the visible area changes. The
 * constructor computes the screen's geographic rectangle, creates the static DotLoader and
 * registers as a map-center listener. Each center change reaches the loader, which hides the
 * overlay below scale level 8; otherwise it hands on to GLOnDemandLoader, whose needLoad and
 * sendLoadRequest it overrides. A request goes through EventDataManager, and its reply comes back
 * to DotLoader.onResult. That method refills EventDataManager.instance.showEvents and calls
 * populate, and populateItemList turns those events into items. Tapping an item builds an Incident
 * and shows it in a way chosen by the activity's current map state.
 */
package com.tencent.ixladex.traffic.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.basemap.MapCenterChangeListener;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDotDataManager;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.controller.IncidentPopupController;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.OnMapEventOverlayItem;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.traffic.event.EventDataManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;
import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.common.GLOnDemandLoader;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.LogUtil;
import java.util.Timer;
import nornefen.InBoundRes;

public class GLEventDotOverlay extends GLItemizedOverlay<OnMapEventOverlayItem>
		implements View.OnClickListener, MapCenterChangeListener {
	static final String logTag = GLEventDotOverlay.class.getSimpleName();

	/**
	 * Static, so constructing a later overlay replaces the view that buildItem and destroy use for
	 * every instance.
	 */
	private static MapView mapView;
	/**
	 * Static loader shared by onMapCenterChanged and destroy; each constructor call replaces it.
	 */
	public static GLEventDotOverlay.DotLoader mLoader;
	private int iconHeight;

	public GLEventDotOverlay(MapView baseMapView) {
		super(baseMapView);
		GLEventDotOverlay.mapView = baseMapView;

		Bitmap bitmap = ((BitmapDrawable) mapView.getResources().getDrawable(
				R.drawable.incident_overylay_drawable_icon)).getBitmap();
		setIcon(false, bitmap, String
				.valueOf(R.drawable.incident_overylay_drawable_icon),
				2);

		MapController mapController = mapView.controller;
		// Converting the screen's far corner (width, height) and its origin (0, 0) to geographic
		// points gives the visible box in E6 units. gp2 supplies left and top, and gp1 supplies
		// right and bottom. sendLoadRequest later reads left as west and top as north.
		DoublePoint pnt = new DoublePoint(GLRenderUtil.SCREEN_WIDTH,
				GLRenderUtil.SCREEN_HEIGHT);
		GeoPoint gp1 = mapController.pixelToGeo(mapController
				.glScreen2Pixel(pnt, pnt), null);
		pnt.set(0.0, 0.0);
		GeoPoint gp2 = mapController.pixelToGeo(mapController
				.glScreen2Pixel(pnt, pnt), null);

		Rect rect = new Rect(gp2.getLongitudeE6(), gp2.getLatitudeE6(), gp1
				.getLongitudeE6(), gp1.getLatitudeE6());
		mLoader = new GLEventDotOverlay.DotLoader(mapView, this, rect,
				mapController.getScaleLevel());
		// the dots of the map's new range load as the map moves, once the loader exists
		mapController.addCenterChangeListener(this);
		// Triggers the first load for the initial view directly, since no center change has
		// happened yet.
		mLoader.onMapRangeChanged();
		populate();
		iconHeight = baseMapView.getResources().getDrawable(
				R.drawable.incident_overylay_drawable_icon).getIntrinsicHeight();
	}

	@Override
	public void releaseData() {
		destroy();
	}

	@Override
	public void populate() {
		super.populate();
		requestRender();
	}

	protected ArrayList<OnMapEventOverlayItem> populateItemList() {
		ArrayList<OnMapEventOverlayItem> items = new ArrayList<OnMapEventOverlayItem>();
		// Iterates a copy of showEvents, so clearing or refilling the shared list does not change
		// this loop.
		List<OnMapEvent> events = new ArrayList<OnMapEvent>(
				EventDataManager.instance.showEvents);
		if (events == null) {
			return null;
		}
		for (int j = 0, size = events.size(); j < size; j++) {
			OnMapEvent event = events.get(j);
			// 判断当前事件显示或者是当前用户上报的事件

			if (!SettingActivity.isShowEventMark
					&& !UserAccountManager.isMyReportEvent(event)) {
				// When event marks are turned off in settings, only events the user reported are
				// kept.
				continue;
			}
			OnMapEventOverlayItem item = buildItem(event);
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	};

	private OnMapEventOverlayItem buildItem(OnMapEvent event) {
		if (event == null) {
			return null;
		}

		// Event y is latitude and x is longitude, in degrees. Each is scaled by 1,000,000 and
		// truncated, so y 39.9087654 becomes 39908765.
		GeoPoint pos = new GeoPoint((int) (event.getY() * 1000000),
				(int) (event.getX() * 1000000));

		OnMapEventOverlayItem item = new OnMapEventOverlayItem(pos, "", "",
				false, event);
		int eventIconResID = Incident
				.incidentTypeToWaterDropIconResource(event.getEventType());
		// Event types that map to no water-drop icon fall back to the generic incident icon.
		if (eventIconResID == 0) {
			eventIconResID = R.drawable.incident_overylay_drawable_icon;
		}

		int zoomLevel = mapView.controller.getScaleLevel();
		// The offset scales with the marker. For example, a marker scale of 1.5 at the current
		// zoom gives an offset of -12.
		float verticalOffset = -8.0f * MarkerScaleHelper.getInstance()
				.getMarkerScale(zoomLevel);
		item.setIcon(
				false,
				MarkerScaleHelper.getInstance().getScaledMarkerIcon(
						mapView.getResources(), eventIconResID, zoomLevel),
				MarkerScaleHelper.getInstance().getId(eventIconResID,
						zoomLevel), 4, 0,
				verticalOffset);
		return item;
	}

	@Override
	public void setVisible(boolean visible) {
		// Hiding the overlay while it owns the bubble posts a task that clears the focus later;
		// the task checks ownership again before acting.
		if (!visible && BubbleManager.getInstance().getUser() == this) {
			this.mMapView.post(new GLEventDotOverlay.DismissBubbleTask(this));
		}

		super.setVisible(visible);
	}

	/** 点击事件响应 */
	public boolean onTap(float glX, float glY) {
		// A tap that hits no item clears the focus by passing index -1.
		if (!super.onTap(glX, glY)) {
			focusOnItem(-1);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void focusOnItem(int index) {
		super.focusOnItem(index);

		OnMapEventOverlayItem item = getItem(index);

		// Everything below runs only when the index resolves to an actual item.
		if (item != null) {
			OnMapEvent hotSpotItem = item.getEvent();

			Incident incident = new Incident();
			incident.setX(hotSpotItem.getX());
			incident.setY(hotSpotItem.getY());
			incident.setDescription(hotSpotItem.getMsg());
			incident.setRoadName(hotSpotItem.getRoadName());
			incident.setIncidentType(hotSpotItem.getEventType());
			incident.setIncidentId(hotSpotItem.getEventId());
			incident.setUserId(hotSpotItem.getUser_id());
			// The report time is in seconds and Timestamp expects milliseconds. The long literal
			// keeps the product from overflowing: 1,500,000,000 s times 1000 would exceed the int
			// range.
			incident.setReportTime(new Timestamp(
					hotSpotItem.getReportTime() * 1000L).toString());
			incident.setAngle(hotSpotItem.getDir());

			// Requires the map view to be hosted in a MapActivity.
			MapActivity mpAc = (MapActivity) this.mMapView.getContext();

			StatServiceUtil.trackEvent(StatisticsKey.TRAFFIC_INCIDENT_MANUAL_CLICK);


			// During active navigation the event goes to the navigation state together with its
			// distance from the on-route or last known location.
			if (mpAc.getState() instanceof MapStateNavigation
					&& mpAc.isNavigating() && mpAc.mNavState != null) {
				// *** 如果当前正处于导航状态下,显示当前位置到事件的距离 ***/
				int distance = 0;
				// distance stays 0 when no location is available.
				LocationResult location = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
				if (location != null) {
					GeoPoint local_geopoint = new GeoPoint(
							(int) (hotSpotItem.getY() * 1E6),
							(int) (hotSpotItem.getX() * 1E6));
					GeoPoint my_geopoint = new GeoPoint(
							(int) (location.latitude * 1E6),
							(int) (location.longitude * 1E6));
					distance = NavUtil.distanceTwoPoint(local_geopoint,
							my_geopoint);
				}
				OnRouteEvent incidentEvent = new OnRouteEvent();
				incidentEvent.setEventId(incident.getIncidentId());
				incidentEvent.setUser_id(incident.getUserId());
				incidentEvent.setEventType(incident.getIncidentType());
				incidentEvent.setReportTime(hotSpotItem.getReportTime());
				((MapStateNavigation) mpAc.getState()).cbShowEvent(
						 incidentEvent, distance, true);
			} else if (mpAc.getState() instanceof MapStateGrade
					&& mpAc.mGradeMapState != null) {
				// *** 如果当前正处于非导航状态下,显示当前位置到事件的距离 ***/
				int distance = 0;
				// The grade map state supplies its own latest location, and distance stays 0
				// without one.
				LocationResult mLocationResult = mpAc.mGradeMapState
						.getLatestLocation();
				if (mLocationResult != null) {
					GeoPoint local_geopoint = new GeoPoint(
							(int) (hotSpotItem.getY() * 1E6),
							(int) (hotSpotItem.getX() * 1E6));
					GeoPoint my_geopoint = new GeoPoint(
							(int) (mLocationResult.latitude * 1E6),
							(int) (mLocationResult.longitude * 1E6));
					distance = NavUtil.distanceTwoPoint(local_geopoint,
							my_geopoint);
				}

				OnRouteEvent incidentEvent = new OnRouteEvent();
				incidentEvent.setEventId(incident.getIncidentId());
				incidentEvent.setUser_id(incident.getUserId());
				incidentEvent.setEventType(incident.getIncidentType());
				incidentEvent.setReportTime(hotSpotItem.getReportTime());
				((MapStateGrade) mpAc.getState()).cbShowEvent(
						incidentEvent, distance);
			} else if (incident == null) {
				return;
			} else {
				// In any other state the map animates to the event, and IncidentShowTask then
				// shows it in the popup controller. Adding 0.5 rounds positive coordinates to the
				// nearest unit, so 39.9087656 becomes 39908766.
				mpAc.addIncidentPopupWindowView();

				IncidentPopupController popupController = mpAc
						.getIncidentPopupController();
				// new Handler() binds to the calling thread's Looper, so this branch must run on a
				// thread that has one.
				Handler mHandler = new Handler();
				mapView.controller.animateToCenter(new GeoPoint((int) (incident
						.getY()
						* 1E6 + 0.5), (int) (incident.getX() * 1E6 + 0.5)),
						new IncidentShowTask(this,
								mHandler, popupController, incident));
			}
		}

	}

	public void onMapCenterChanged() {
		GLEventDotOverlay.mLoader.onMapRangeChanged();
	}

	public void onClick(View v) {
		// Clicks do nothing unless an item is focused.
		if (this.getItem(this.mFocusIndex) == null) {
			return;
		}

		int id = v.getId();

		if (id == R.id.btn_map_unline_switch2weixian) {

		} else if (id == R.id.id_poi_bus_bubble_bus_transfer) {
			UserOpDataManager.accumulate("A_BB_BUS");

			// 乘车导航
			if (mFocusIndex >= 0
					&& PoiDotDataManager.instance.getDots().size() > mFocusIndex) {
				Poi poi = PoiDotDataManager.instance.getDots().get(
						mFocusIndex);
				if (poi != null)
					RouteUtil.directRouteSearchFromOverlay(poi, this.mMapView
							.getContext(), 0);
			}

		}
	}

	public void destroy() {
		// The shared bubble is removed only if this overlay currently owns it.
		if (BubbleManager.getInstance().getUser() == this) {
			BubbleManager.getInstance().removeBubble();
		}
		// Stops the static loader and unregisters this overlay, so center changes no longer
		// trigger loads.
		mLoader.stop();
		mapView.controller.removeCenterChangeListener(this);
	}

	public void highLight(int index) {
		focusOnItem(index);
	}

	static class DismissBubbleTask implements Runnable {

		GLEventDotOverlay layer;

		DismissBubbleTask(GLEventDotOverlay overlay) {
			layer = overlay;
		}

		public void run() {
			Object usr = BubbleManager.getInstance().getUser();
			// The task runs later on the view's queue. If another overlay has taken the bubble by
			// then, nothing changes.
			if (usr == layer) {
				layer.focusOnItem(-1);
			}
		}
	}

    /**
     * Decides when to fetch events for the visible range or for a location-based range, and turns
     * the server reply into the shared event lists.
     */
    public static class DotLoader extends GLOnDemandLoader {

    	private int lastScaleLevel = -100;
    	/**
    	 * Static timer created only by the first DotLoader and kept for later ones. It runs
    	 * RefreshEnableTask at a fixed rate, starting one interval after creation.
    	 */
    	private static Timer refreshTimer;
    	/**
    	 * When set, the next needLoad returns true once and clears it.
    	 */
    	boolean forceLoad;
    	/**
    	 * 3 × 60 × 1000 = 180,000 ms, which is three minutes.
    	 */
    	private static int refreshInterval = 3 * 60 * 1000;
    	GLEventDotOverlay overlay;

    	public DotLoader(MapView mapview,
    			GLEventDotOverlay dotOverlay, Rect rect, int scaleLevel) {
    		super(mapview);
    		overlay = dotOverlay;
    		bound = rect;
    		lastScaleLevel = scaleLevel;

    		if (refreshTimer == null) {
    			refreshTimer = new Timer();
    			refreshTimer.scheduleAtFixedRate(new RefreshEnableTask(this),
    					refreshInterval, refreshInterval);
    		}
    	}

    	@Override
    	public void onMapRangeChanged() {
    		if (overlay != null) {
    			//缩放级别小于8时隐藏覆盖物
    			if (mapView != null && mapView.controller != null && mapView.controller.getScaleLevel()<8) {
    				overlay.setVisible(false);
    			} else {
    				overlay.setVisible(true);// 显示覆盖物
    				super.onMapRangeChanged();
    			}
    	    }
    	}

    	protected boolean needLoad(Rect rect) {// 判断是否需要加载
    		boolean needLoad = false;
    		// A load required by the base class or by forceLoad also records the current scale
    		// level as the new reference.
    		if (super.needLoad(rect) || forceLoad) {
    			needLoad = true;
    			forceLoad = false;
    			lastScaleLevel = mapView.controller.getScaleLevel();
    		} else {
    			// While a location change is pending, zoom changes alone never trigger a load.
    			if (!EventDataManager.instance.isLocationChanged) {
    				// 当定位状态没有改变的时候
    				int mapScaleLevel = mapView.controller.getScaleLevel();
    				// 当地图缩放变化超过一个等级的时候，重新请求数据
    				if (Math.abs(mapScaleLevel - lastScaleLevel) > 1) {
    					needLoad = true;
    					lastScaleLevel = mapScaleLevel;
    					forceLoad = false;
    				}
    			}
    		}
    		return needLoad;
    	}

    	// 发送请求
    	public void sendLoadRequest() {
    		// 定位状态改变并且有定位范围的情况下使用很大范围去请求
    		if (EventDataManager.instance.isLocationChanged
    				&& boundByLocation != null) {
    			LogUtil.i("devuser","---------sendLoadRequest  boundByLocation");
    			double westlong = (boundByLocation.left) / 1E06;
    			double northlat = (boundByLocation.top) / 1E06;
    			double eastlong = (boundByLocation.right) / 1E06;
    			double southlat = (boundByLocation.bottom) / 1E06;
    			EventDataManager.instance.setBound(westlong, southlat, eastlong,
    					northlat, false);
    			Log.i("soso_event", "big bound:" + String.valueOf(westlong) + ","
    					+ String.valueOf(southlat) + "," + String.valueOf(eastlong)
    					+ "," + String.valueOf(northlat));
    		} else {
    			// 使用屏幕区域去请求
    			double westlong = (bound.left) / 1E06;
    			double northlat = (bound.top) / 1E06;
    			double eastlong = (bound.right) / 1E06;
    			double southlat = (bound.bottom) / 1E06;
    			EventDataManager.instance.setBound(westlong, southlat, eastlong,
    					northlat, true);
    			Log.i("soso_event", "small bound:" + String.valueOf(westlong) + ","
    					+ String.valueOf(southlat) + "," + String.valueOf(eastlong)
    					+ "," + String.valueOf(northlat));
    		}
    		// 设置点覆盖物加载监听器
    		EventDataManager.instance.setDotOverlayListener(this);
    		EventDataManager.instance.requestEvent();
    	}

    	public void onResult(int errorCode, byte[] data,
    			String charset) {

    		// A nonzero error code with a location bound and a pending location change re-sends
    		// the request at once, and the flag stays set. Null data with code 0 only returns.
    		if (errorCode != 0 || data == null) {
    			if (errorCode != 0 && boundByLocation != null && EventDataManager.instance.isLocationChanged)
    				sendLoadRequest();
    			return;
    		}

    		try {
    			// More than 500 stored events clears the list before decoding, even if decoding
    			// then fails. For example, 501 events are dropped, while 500 are kept.
    			if(EventDataManager.instance.showEvents.size() > 500){
    				EventDataManager.instance.showEvents.clear();
    			}
    			//在请求广播事件的时候，先将上一次的广播事件清掉
    			if(EventDataManager.instance.isLocationChanged){
    				EventDataManager.instance.broadcastEvents.clear();
    			}
    			UniPacket packet = new UniPacket();
    			packet.setEncodeName("UTF-8");
    			packet.decode(data);

    			// The return code is read from the empty-string key. Any value other than 0 leaves
    			// both lists as the clears above left them.
    			int result = ((Integer) packet.get("")).intValue();
    			if (result == 0) {
    				InBoundRes inBoundRes = (InBoundRes) packet.get("res");
    				ArrayList<OnMapEvent> eventList = inBoundRes.events; 
    				if (eventList != null) {
    					LogUtil.i(GLEventDotOverlay.logTag, "拉取的事件个数 = "+eventList.size());
    					ArrayList<Integer> eventIds = new ArrayList<Integer>();
    					for (OnMapEvent event:eventList) {
    						eventIds.add(event.getEventId());
    					}
    					// The ids of every fetched event go to AddHelpManager before any
    					// filtering.
    					AddHelpManager.addHelp(eventIds);
    					EventDataManager.instance.showEvents.clear();
    					for (int i = 0; i < eventList.size(); i++) {
    						OnMapEvent tmpEvent = eventList.get(i);
    						// Events with no intersections are candidates for map display. Events
    						// with intersections go only to broadcastEvents, and only on a
    						// location-change reply; otherwise they are dropped.
    						if (tmpEvent.intersecs.size() == 0)
    						{
    							addShowEvent(tmpEvent);
    						}
    						else if (EventDataManager.instance.isLocationChanged)
    						{
    							EventDataManager.instance.broadcastEvents.add(tmpEvent);
    						}
    					}
    					int broadcastCount = EventDataManager.instance.broadcastEvents.size();
    					overlay.populate();
    				}
    			}
    			EventDataManager.instance.isLocationChanged = false;
    		} catch (Exception e) {
    			EventDataManager.instance.isLocationChanged = false;
    		}finally{
    			// The flag is reset on every path through the try block, so the next request uses
    			// the screen bound unless the flag is set again.
    			EventDataManager.instance.isLocationChanged = false;
    		}
	
    	}

    	private void addShowEvent(OnMapEvent event) {
    		// Applies the same settings rule as populateItemList and also keeps only valid
    		// incident types.
    		if (SettingActivity.isShowEventMark
    				|| UserAccountManager.isMyReportEvent(event))
    		{
    			if (Incident.isValidIncidentType(event.getEventType()))
    			{
    				EventDataManager.instance.showEvents.add(event);
    			}			
    		}
    	}
    }
}
