/*
 * Draws the followed navigation route as a single map overlay. setLines builds a traffic-coloured
 * line for the first route, and afterGetOnNavRoadIncidentsCommand rebuilds that line from on-route
 * events. updateLocation feeds the car state manager and rebuilds a wider line over the stretch
 * already driven. draw paints both lines and, when zoomed in, the turn arrows built by setGLArrow.
 * drawAssistantOverlays paints the start, end, toll, service-area and camera icons and the car
 * marker. Fields read by the drawing methods are changed under linesLock, and the arrow meshes
 * under arrowLock.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.CarArrowStateManager;
import com.tencent.ixladex.core.CarArrowStateManager.CarArrowState;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLArrowTriMesh;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLLinesOverlay.Line;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay.TipsIcon;
import com.tencent.ixladex.navigation.util.ArrowUtil;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.Route.Traffic;
import com.tencent.ixladex.sns.model.GetOnNavTrafficAndLiftTimeCommand;
import com.tencent.ixladex.sns.model.GetOnNavTrafficAndLiftTimeCommand.ReturnCase;
import com.tencent.ixladex.sns.util.BitmapUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.traffic.event.EventDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import nornefen.OnRouteEvent;

/**
 * 跟随导航路线覆盖物
 */
public class GLFollowNavOverlay extends GLLinesOverlay {

	/**
	 * Tag used when populate logs a caught exception.
	 */
	final private static String TAG =GLFollowNavOverlay.class.getSimpleName();

	/** 路况 */
	private GLNavTrafficOverlay trafficOverlay= null;

	/** 偏航后已走过的路线 */
	private GLNavTrafficOverlay outwayOverlay = null;

	/** first point */
	private GeoPoint firstPoint;

	/** last point */
	private GeoPoint lastPoint;

	/**
	 * Route points from the first point up to NavData's current index, so element i is route point
	 * i; setLines seeds it with the first point and updateLocation grows or trims it.
	 */
	private ArrayList<GeoPoint> passedPoints= null;
	
	/**
	 * passedPoints followed by either the accumulated user track or just the latest location; this
	 * is the geometry of outwayOverlay.
	 */
	private ArrayList<GeoPoint> drawPoints = null;
	/**
	 * Flat (code, fromIndex, toIndex) triples in the same layout setLines builds; updateLocation
	 * writes one triple spanning every drawPoints entry.
	 */
	private ArrayList<Integer> trafficIndexes = null;

	/** 折线宽度 */
	private float lineWidth = 24;

	private int selectedRouteIndex = 0;

	/**
	 * Held weakly, so the static singleton does not by itself keep the navigation state reachable.
	 */
	WeakReference<MapStateNavigation> stateRef;

	private GLIconItem startIcon = new GLIconItem();
	private GLIconItem endIcon = new GLIconItem();
	private GLIconItem compassIcon;
	private GLIconItem locationIcon;

	private GeoPoint pendingPoint = null;

	private float heading = 0;

	private boolean visible = true;

	/**
	 * Zero-length array used only as a monitor for the overlays, point lists and tips icons shared
	 * with the drawing methods.
	 */
	private byte[] linesLock = new byte[0];

	/**
	 * Reusable output buffer for projecting the car position, so each frame avoids allocating a
	 * point.
	 */
	private DoublePoint pixelPoint = new DoublePoint();

	/**
	 * Holds the latest car position and heading from updateLocation; drawAssistantOverlays reads
	 * it to place the car marker.
	 */
	private CarArrowStateManager arrowStateManager = new CarArrowStateManager();
	
	private TipsIcon tollIcon = null;
	private TipsIcon sapaIcon = null;
	private ArrayList<TipsIcon> cameraIcons = new ArrayList<TipsIcon>();
	
	/**
	 * NavData current point index seen on the previous updateLocation; setLines resets it to 0.
	 */
	private int lastPointIndex = 0;
	private NavData navData = null;
	/** 静态变量 */
	private static GLFollowNavOverlay instance = null;

	/**
	 * Both filled in by drawAssistantOverlays on each frame that has a car state, and returned by
	 * the getters.
	 */
	private DoublePoint locationPixelPosition = null;
	/**
	 * Width and height of the location marker bitmap, captured in the constructor.
	 */
	private Pair<Integer, Integer> locationSize = null;

	private GeoPoint locationPoint = null;
	/**
	 * Counts location updates, capped at 5; the driven-route overlay is only rebuilt once this is
	 * at least 1, so the first update after setLines draws none.
	 */
	private int updateCount = 0;
	

	private boolean userMode;
	
	/**
	 * Cleared by setOutwayPoint and set by setLines, gating the driven-route rebuild in
	 * updateLocation.
	 */
	private boolean routeReady = false;
	
	/**
	 * Accumulates each location given to updateLocation while not off route; it is appended after
	 * the passed route points.
	 */
	private ArrayList<GeoPoint> userTrack = null;

	/**
	 * Start indices of the previous and next segments around the last arrow built by setGLArrow.
	 */
	private int prevSegmentStart = -1;
	private int nextSegmentStart = -1;
	private GLArrowTriMesh backArrowMesh;
	private GLArrowTriMesh forwardArrowMesh;
	/**
	 * Static monitor shared by setGLArrow, which replaces the meshes, and draw, which renders
	 * them.
	 */
	private static byte[] arrowLock = new byte[0];
	/**
	 * Gl scale at the last arrow draw; a change marks the meshes dirty.
	 */
	private double lastGlScale = 15;
	private GLParkOverlay parkOverlay = null;

	/**
	 * Previous and latest points given to updateLocation.
	 */
	public GeoPoint preLocation;

	public GeoPoint location;
	private GLMarkPopupOverlay.OnPopupClickListener parkPopupListener = new FollowNavPopupClickListener(this);

	/** 私有构造器 */
	private GLFollowNavOverlay(MapView mapView,MapStateNavigation state) {
		// Loads the compass and location-marker bitmaps and the start and end icons, then takes
		// the endpoints from NavData so the start and end icons can be drawn before setLines runs.
		super(mapView);
		stateRef = new WeakReference<MapStateNavigation>(state);
		
		Resources res = MapApplication.getContext().getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.navi_location_compass_nav);
		compassIcon = new GLIconItem();
		compassIcon.setIcon(false, bitmap, "navi_location_compass_nav", 1);
		
		Resources res1 = MapApplication.getContext().getResources();
		Bitmap bit = BitmapFactory.decodeResource(res1, R.drawable.navi_marker_location);
		// Marker size is recorded from the decoded bitmap so callers can hit-test or offset around
		// the car icon.
		locationSize = new Pair<Integer, Integer>(bit.getWidth(), bit.getHeight());
		locationIcon = new GLIconItem();
		locationIcon.setIcon(false, bit, "navi_marker_location", 1);
		
		BitmapDrawable navStart = (BitmapDrawable) mapView.getContext().getResources().getDrawable(R.drawable.navi_route_start);
		BitmapDrawable navEnd = (BitmapDrawable) mapView.getContext().getResources().getDrawable(R.drawable.navi_route_end);
		startIcon.setIcon(false, navStart.getBitmap(), String.valueOf(R.drawable.navi_route_start), 1);
		endIcon.setIcon(false, navEnd.getBitmap(), String.valueOf(R.drawable.navi_route_end), 1);
		visible = true;
		navData = NavData.getInstance();
		firstPoint = navData.getFirstPoint();
		lastPoint = navData.getLastPoint();
		// Line width comes from a dimension resource; outwayOverlay is drawn 8 units wider and
		// arrows use half of it.
		lineWidth = mapView.getContext().getResources().getDimension(R.dimen.nav_line_width);
		setDrawAssistantWeight(95);
		routeReady = true;
	}

	/**
	 * 返回单例
	 */
	public static GLFollowNavOverlay getInstance(MapView mapView,
			MapStateNavigation state) {
		// Lazily creates one shared instance without locking; arguments passed on later calls are
		// ignored.
		if (instance == null) {
			instance = new GLFollowNavOverlay(mapView, state);
		}
		return instance;
	}


	public Pair<Integer, Integer> getLocationSize() {
		return locationSize;
	}

	public DoublePoint getLocationPosition() {
		return locationPixelPosition;
	}

	public GeoPoint getLocationPoint() {
		return locationPoint;
	}

	/**
	 * Uses only the first route. Each traffic entry becomes three integers (colour from
	 * NavUtil.getRoadColor, from index, to index), so two entries give [c0, f0, t0, c1, f1, t1].
	 * An empty list returns with nothing changed.
	 */
	public void setLines(ArrayList<Route> lines) {

		synchronized (linesLock) {
			if (lines.size() == 0) {
				return;
			}
			Route route = lines.get(0);
			if (route != null) {
				ArrayList<Integer> partTraffics = new ArrayList<Integer>();
				if(route.traffics != null){
					int trafficCount = route.traffics.size();
					for (int index = 0; index < trafficCount; index++) {
						if (index < trafficCount) {
							Traffic segTraffic = route.traffics.get(index);
							int color = NavUtil.getRoadColor(segTraffic.c, segTraffic.speed);
							partTraffics.add(Integer.valueOf(color));
							int fromPointID = segTraffic.f;
							int toPointID = segTraffic.t;
							partTraffics.add(Integer.valueOf(fromPointID));
							partTraffics.add(Integer.valueOf(toPointID));
						}
					}
				}
				
				// 画路况
				if(partTraffics.size() > 0){
					// The old traffic overlay's data is released before it is replaced; if the
					// route has no traffic entries, the previous overlay stays.
					if (trafficOverlay != null){
						trafficOverlay.releaseData();
						trafficOverlay = null;
					}
					trafficOverlay = new GLNavTrafficOverlay(mapView, route.points,	partTraffics);
					trafficOverlay.setLineWidth(lineWidth);
					trafficOverlay.setId(0);
				}
				
				//更新路线颜色
				NavData.getInstance().updateDefaultRouteColor();

				// first point last point
				if (lines.get(0).points != null
						&& !lines.get(0).points.isEmpty()) {
					// Endpoints for the start and end icons follow the new route; they keep their
					// old values when the route has no points.
					firstPoint = lines.get(0).points.get(0);
					lastPoint = lines.get(0).points.get(lines.get(0).points.size() - 1);
				}

				if(firstPoint != null){
					// Driven history restarts at the first point, and with lastPointIndex at 0 the
					// next update appends route points 1 through the current index.
					passedPoints = new ArrayList<GeoPoint>();
					passedPoints.add(firstPoint);
				}
				lastPointIndex = 0;
				
				routeReady = true;
				// Resetting the counter skips drawing the driven line on the first update after a
				// new route.
				updateCount = 0;
			}
		}
	}

	public void setSelectRoute(int index) {
		this.selectedRouteIndex = 0;
	}

	/**
	 * Drops driven points, the driven-route overlay and all tips icons under linesLock, so drawing
	 * code holding the same lock does not see a partly cleared state.
	 */
	public void outWay() {
		synchronized (linesLock) {
			if (passedPoints != null) {
				passedPoints.clear();
			}
			if (outwayOverlay != null) {
				outwayOverlay.releaseData();
			}
			outwayOverlay = null;
			tollIcon = null;
			sapaIcon = null;
			cameraIcons = null;
		}
	}

	/**
	 * Only clears routeReady, which stops updateLocation rebuilding outwayOverlay until setLines
	 * sets it again.
	 */
	public void setOutwayPoint(GeoPoint point) {
		routeReady = false;
	}
	
	/**
	 * Releases GL data of the traffic overlay and the driven-route overlay.
	 */
	public void destroy(){
		for (int i = 0; i < 3; i++){
		    if(trafficOverlay != null) {
		    	trafficOverlay.releaseData();
		    	trafficOverlay = null;
		    }
		}
		if (outwayOverlay != null){
			outwayOverlay.releaseData();
		}
	}

	/**
	 * Synchronized on the instance. It records the previous location and pushes the new position
	 * and heading to the arrow state manager, which starts the car-to-map attach animation. It
	 * then syncs passedPoints with NavData's current index and rebuilds the driven-route overlay.
	 */
	public synchronized void updateLocation(GeoPoint point, float heading, boolean isOutway) {
		try{
		if (point == null){
			return;
		}
		this.preLocation = this.location;
		this.heading = heading;
		this.location = point; 

		CarArrowState state = new CarArrowState(point.getLng(),
				point.getLat(), heading, System.currentTimeMillis());
		// 更新heading状态到管理器
		arrowStateManager.updateState(state);

		// 触发车头和地图的吸附动画
		arrowStateManager.triggerAttachMapAnimation(this.mapView.controller);

		int curPointIndex = navData.getCurPointIndex();
		
		// Index moved backwards: keep points 0..curPointIndex, e.g. last 10 and current 6 keeps
		// seven points. Otherwise append the new ones, e.g. last 3 and current 5 appends points 4
		// and 5.
		if(curPointIndex < lastPointIndex){
			ArrayList<GeoPoint> oldPoints = new ArrayList<GeoPoint>();
			for(int i = 0; i <= curPointIndex; i++){
				GeoPoint p = passedPoints.get(i);
				oldPoints.add(p);
			}
			passedPoints.clear();
			passedPoints.addAll(oldPoints);	
		}
		else{
			for(int i =lastPointIndex + 1;i <= curPointIndex; i++){
				GeoPoint p = navData.getPoint(i);
				passedPoints.add(p);
			}	
		}
		lastPointIndex = curPointIndex;
		
		if (drawPoints == null) {
			drawPoints = new ArrayList<GeoPoint>();
			trafficIndexes = new ArrayList<Integer>();
		}
		drawPoints.clear();
		drawPoints.addAll(passedPoints);
		
		// On route, the whole user track is appended after the passed route points; off route,
		// only the current point is.
		if(!isOutway){
			if(userTrack == null){
				userTrack = new ArrayList<GeoPoint>();
			}
			userTrack.add(point);
			
			drawPoints.addAll(userTrack); 
		}
		else{
			drawPoints.add(point);
		}
		trafficIndexes.clear();
		// One triple covers the whole list, e.g. 12 draw points give [3, 0, 11].
		trafficIndexes.add(Integer.valueOf(3));
		trafficIndexes.add(Integer.valueOf(0));
		trafficIndexes.add(Integer.valueOf(drawPoints.size() - 1));
			
		synchronized(linesLock){
			// A copy of trafficIndexes is handed over because this list is cleared and refilled on
			// the next call.
			if(updateCount >= 1 && routeReady){
				if (outwayOverlay != null) {
					outwayOverlay.releaseData();
				}
				outwayOverlay = new GLNavTrafficOverlay(mapView, drawPoints, new ArrayList<Integer>(trafficIndexes));
				// 设置宽度
				 outwayOverlay.setLineWidth(lineWidth + 8);
				 outwayOverlay.setId(99);
				 outwayOverlay.populate();
				 outwayOverlay.setVisible(true);
			}
			//控制更新次数
			if(updateCount < 5)
				updateCount ++;
		}
		} catch (Exception e) {
		}
	}

	public void changleUserMode(boolean bFree) {
		userMode = bFree;
	}
	public boolean isUserMode() {
		return userMode;
	}

	/**
	 * Re-applies selection and width to the route traffic overlay under linesLock; exceptions are
	 * logged with their stack trace.
	 */
	@Override
	public void populate() {
		Log.d("smart", "follow populate");
		try {
		    setDrawAssistantWeight(95);

			synchronized (linesLock) {
				if(null != trafficOverlay){
					trafficOverlay.setSelected(true);
					trafficOverlay.setLineWidth(lineWidth);
					trafficOverlay.populate();
				}
			}

		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
		}
	}

	@Override
	protected Line createLine() {
		//默认的折线覆盖物无须实现该方法
		return null;
	}

    /**
     * Taps are never consumed by this overlay.
     */
    @Override
    public boolean onTap(float x,float y) {
        return false;
    }


    /**
     * Order matters: the route line first, then the driven line over it, then the arrows on top.
     * Arrows are drawn only above scale level 15, with arrowLock taken inside linesLock.
     */
    @Override
	public void draw(GL10 gl) {
    	try{			
	    	synchronized(linesLock){
				if (null != trafficOverlay) {
					trafficOverlay.draw(gl);
				}
				// The driven line is drawn only if its first point matches the current route
				// start, so a line left over from another route is not shown.
				if(null != outwayOverlay && NavUtil.equalGps(firstPoint, drawPoints.get(0))){
					outwayOverlay.draw(gl); 
				}

				if (MapController.getCurrScaleLevel() > 15) {
					double glScale = mapView.controller.getGlScale();
					// A gl scale change since the last frame marks both meshes dirty so their
					// geometry is rebuilt for the new scale.
					if (lastGlScale != glScale) {
						if (backArrowMesh != null) {
							backArrowMesh.setDirtyFlag();
						}
						if (forwardArrowMesh != null) {
							forwardArrowMesh.setDirtyFlag();
						}
						lastGlScale = glScale;
					}     	
					synchronized( arrowLock ){
						if(backArrowMesh != null){
							backArrowMesh.draw(gl, mapView.controller, mapView); 
						}
						if(forwardArrowMesh != null){
							forwardArrowMesh.draw(gl, mapView.controller, mapView);
						}				
					}
				}
	    	}
		} catch (Exception e) {
			Log.d("smart", Log.getStackTraceString(e));
		}
	}
	
	/**
	 * 支持OPENGL绘制
	 */
	protected final void drawIcon(GL10 gl, GLIcon2D icon, GeoPoint point, float rotatedDegree) {
		if (icon != null) {
			gl.glPushMatrix();
			gl.glLoadIdentity();

			DoublePoint dp = mapView.controller.geoToPixel(point, null);
			DoublePoint gldp = mapView.controller.pixel2GlScreen(dp, dp);
			gl.glTranslatef((float) gldp.x, (float) (GLRenderUtil.SCREEN_HEIGHT2 * 2 - gldp.y), 0);
			gl.glRotatef(rotatedDegree, 0, 0, 1);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			icon.draw(gl);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Start and end icons are drawn every frame, and tips icons under linesLock. The car marker is
	 * drawn only when the state manager has a state; this also refreshes locationPoint and
	 * locationPixelPosition.
	 */
	@Override
	public void drawAssistantOverlays(GL10 gl) {
	    drawIcon(gl, startIcon.getGlIcon2D(gl, this.mapView, false), firstPoint, 0);
	    drawIcon(gl, endIcon.getGlIcon2D(gl, this.mapView, false), lastPoint, 0);

		synchronized (linesLock) {
			if(tollIcon != null){
				drawIcon(gl, tollIcon.icon.getGlIcon2D(gl, this.mapView, false), tollIcon.point);
			}
			if(sapaIcon != null){
				drawIcon(gl, sapaIcon.icon.getGlIcon2D(gl, this.mapView, false), sapaIcon.point);
			}
			if(cameraIcons != null){
				for(int i = 0; i < cameraIcons.size(); i++){
					TipsIcon tipsIcon = cameraIcons.get(i);
					drawIcon(gl, tipsIcon.icon.getGlIcon2D(gl, this.mapView, false), tipsIcon.point);
				}
			}
		}
		
		CarArrowState state = arrowStateManager.getCurrentState();		
		if (null == state) {
			return;
		}
		
		MapController mapController = mapView.controller;

		gl.glPushMatrix();

		// GeoPoint takes latitude then longitude in 1e6 units.
		locationPoint = new GeoPoint(state.getLat1e6(), state.getLng1e6());
		locationPixelPosition = mapController.pixelToScreen(mapController.geoToPixel(locationPoint, pixelPoint), pixelPoint);
		// 把车头调整到当前车所在的位置
		double moveX = pixelPoint.x - GLRenderUtil.SCREEN_WIDTH2;
		// Screen y grows downward, so the offset is inverted. A car 50 px right of centre and 20
		// px above it moves by (50, 20) times the gl scale.
		double moveY = GLRenderUtil.SCREEN_HEIGHT2 - pixelPoint.y;
		gl.glTranslatef((float) (moveX * mapController.getGlScale()), (float) (moveY * mapController.getGlScale()), 0);
		// Rotating about the negative z axis turns the marker clockwise by the heading.
		gl.glRotatef((float) state.heading, 0, 0, -1);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		locationIcon.getGlIcon3D(gl,this.mapView, false).draw(gl);

		gl.glPopMatrix();
	    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Builds a tips icon keyed by the point's string plus the type, the same key delTollSapa
	 * rebuilds. Toll and service-area icons replace a single slot; cameras accumulate in a list.
	 * Exceptions are printed and the icon is not added.
	 */
	public void addTollSapaInfo(GeoPoint point, int tipsType, int size, int cameratype){
		try {
			String id = point.toString() + tipsType;

			GLIconItem iconItem = new GLIconItem();
			TipsIcon icon  = new TipsIcon();
			icon.point = point;
			icon.id = id;

			Bitmap bitmap = null;
			switch (tipsType) {
			case 2: //收费站
				bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(), R.drawable.navi_route_cross_toll);
				break;
			case 3: //服务区
				bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(), R.drawable.navi_route_cross_sapa);
				break;
			case 4: //摄像头
				// Size 0 gives a camera-type icon scaled to 0.7; any other size picks the
				// speed-limit icon for that size, scaled by 1.113.
				if(size == 0){
					int res = LanelineUtil.getCameraTypeIcon(cameratype);
					Bitmap bm = BitmapFactory.decodeResource(MapApplication.getContext().getResources(), res);
					bitmap = BitmapUtil.scaleBitmap(bm, 0.7f);
					break;
				}
				int res = LanelineUtil.getRouteLimitSpeedIcon(size);
				Bitmap bm = BitmapFactory.decodeResource(MapApplication.getContext().getResources(), res);
				bitmap = BitmapUtil.scaleBitmap(bm, 1.113f);
				break;
			default:
				break;
			}

			iconItem.setIcon(false, bitmap, id, 2);
			icon.icon = iconItem;
			
			synchronized (this) {
				switch (tipsType) {
				case 2: //收费站
					if(tollIcon == null){
						tollIcon = new TipsIcon();
					}
					tollIcon = icon;
					break;
				case 3: //服务区
					if(sapaIcon == null){
						sapaIcon = new TipsIcon();	
					}
					sapaIcon = icon;
					break;
				case 4: //摄像头
					if(null == cameraIcons){
						cameraIcons = new ArrayList<TipsIcon>();
					}
					cameraIcons.add(icon);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Toll and service-area slots are cleared directly. A camera is found by rebuilding its key
	 * from p and type 4, and the first match is removed.
	 */
	public void delTollSapa(int type, GeoPoint p){
		synchronized (linesLock) {
			switch (type) {
			case 2:
				tollIcon = null;
				break;
			case 3:
				sapaIcon = null;
				break;
			case 4:
				if(null == cameraIcons){
					return;
				}
					
				String id = p.toString() + type;
				for(int i = 0; i < cameraIcons.size(); i++){
					TipsIcon icon = cameraIcons.get(i);
					if(icon.id.equals(id)){
						cameraIcons.remove(icon);
						break;
					}
				}
				break;
			}
		}
	}
	
	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void clearFocus() {
	}

	/**
	 * Builds the turn arrow around the start of segment segIndex; -1 clears both meshes. Segment 0
	 * is the route start, so valid indices run 1..size-1. Below 1 keeps the current arrows; above
	 * the range clears them.
	 */
	public void setGLArrow(int segIndex){
		if(-1 == segIndex ){
			backArrowMesh = null;
			forwardArrowMesh = null;
		}else{
			int segListSize = navData.getSegmentList().size() - 1; //num of segments ,except first point itself
			if(segListSize == 0){
				return;
			}
			//超出路段范围时不画箭头
			if(segIndex < 1 || segIndex > segListSize ){
				if(segIndex > segListSize ){
					backArrowMesh = null;
					forwardArrowMesh = null;				
				}
				return;
			}
			
			int startIndex = navData.getSegmentList().get(segIndex).getStartNum();
			int endIndex = 0;
			// The last segment has no successor, so endIndex stays 0 and is then set to the final
			// route point.
			if(segIndex <segListSize) { 
				endIndex = navData.getSegmentList().get(segIndex + 1).getStartNum();
			}
			int prevSegStartIndex = navData.getSegmentList().get(segIndex - 1).getStartNum();
			
			ArrayList<GeoPoint> forwardPoints = new ArrayList<GeoPoint>();
			ArrayList<GeoPoint> backPoints = new ArrayList<GeoPoint>();
			ArrayList<GeoPoint> points = navData.getPoints();
			
			if (0 == endIndex) {
				endIndex=points.size()-1;
			}			

			//record for update 
			prevSegmentStart = prevSegStartIndex;
			nextSegmentStart = endIndex;
			
			// Forward points run from just after the turn to the next segment start. Backward
			// points run from just before it down to the previous segment start, so they are
			// stored nearest-first.
			for(int j = startIndex+1; j <= endIndex ;j++){
				GeoPoint p = points.get(j);
				forwardPoints.add(p);
			}
			for(int j = startIndex - 1; j >= prevSegStartIndex;j--){	
				GeoPoint p = points.get(j);
				backPoints.add(p);
			}
			//获取转向点
			NavCarRouteSegment segment = (NavCarRouteSegment) navData.getSegmentList().get(segIndex -1);			
			//画线66箭头
			if(null != segment){
				ArrayList<GeoPoint> controlPoints = ArrowUtil.computeArrowPoints(points.get(startIndex), forwardPoints, backPoints, segment.actionLength);
				synchronized(arrowLock){
					// With width 24, both meshes share the control points: the background arrow is
					// 18 wide and the forward arrow 12.
					float fWidth = this.getLineWidth() * 0.5f;
					backArrowMesh = new GLArrowTriMesh(controlPoints,fWidth * 1.5f,"tbacks",GLArrowTriMesh.sBACKGROUND_STYLE);
					forwardArrowMesh = new GLArrowTriMesh(controlPoints,fWidth,"tforwards",GLArrowTriMesh.sFORWARD_STYLE);
				}
			}
		}
	}

	/**
	 * Removes and releases any existing park overlay, then, if the list is non-empty, creates,
	 * populates and adds a new one with this overlay's popup listener.
	 */
	public void addPark(ArrayList<Poi> arr) {
		parkOverlay = (GLParkOverlay) mapView.getOverlay(GLParkOverlay.class.getName());
		if (parkOverlay != null) {
			parkOverlay.releaseData();
			this.mapView.removeOverlay(GLParkOverlay.class.getName());
		}
		parkOverlay = null;
		if(arr == null || arr.size()<=0)return;
		parkOverlay = new GLParkOverlay(this.mapView, arr, parkPopupListener);
        if (mapView.getOverlay(GLParkOverlay.class.getName()) == null) {
            mapView.addOverlay(parkOverlay);
        }
        parkOverlay.populate();
        mapView.addOverlay(parkOverlay);
	}

	/**
	 * Re-reads the start and end points from NavData for the start and end icons.
	 */
	public void resetFromAndToPoi() {
		firstPoint = NavData.getInstance().getFirstPoint();
		lastPoint = NavData.getInstance().getLastPoint();
	}

	/**
	 * On success with events: finds the followed route by id, stores the events in
	 * EventDataManager and recomputes points and traffic triples with NavUtil.calculateRoute. The
	 * traffic overlay is replaced under linesLock only if the call returns 0 and both lists are
	 * non-empty. In simulate mode, the traffic time is refreshed from the first event's timestamp,
	 * or with -1 when there is none or the request fails.
	 */
	public void afterGetOnNavRoadIncidentsCommand(
			GetOnNavTrafficAndLiftTimeCommand.ReturnCase rc,
			List<OnRouteEvent> eventsOnRoute,
			long routeId) {
		Log.d("smart","update follow traffic succes,return:"+rc+",id:"+routeId);

	
		if (rc == ReturnCase.SUCCESS) {
			try {			
				if(eventsOnRoute == null || eventsOnRoute.size() == 0){ 
					if(NavSimulate.IS_ENABLE_SIMULATE()){
						MapActivity.getInstance().refreshNavTrafficTime(-1);
					}
					return; //no need draw here
				}
			   
				Route findRoute = NavData.getInstance().getFollowRouteById(routeId);
				if(findRoute == null){ 
					return;
				}		    
		    
				if(NavSimulate.IS_ENABLE_SIMULATE()){
					if(eventsOnRoute.get(0) != null){
					   long timestamp = eventsOnRoute.get(0).timestamp;
					   MapActivity.getInstance().refreshNavTrafficTime(timestamp);
					}else{
					   MapActivity.getInstance().refreshNavTrafficTime(-1);
					}		   
				}
		   		
				EventDataManager.instance.eventsOnRoute = eventsOnRoute;

				ArrayList<Integer> partTraffics = new ArrayList<Integer>();
				ArrayList<GeoPoint> mPoints = new ArrayList<GeoPoint>();
				int returnCode = NavUtil.calculateRoute(findRoute.points,mPoints, partTraffics, eventsOnRoute, true);
				Log.d("nav","route calculateRoute return:"+returnCode+",mPoints :"+(mPoints == null)+",partTraffics:"+(partTraffics == null));
				
				if(returnCode == 0 && mPoints != null && partTraffics != null && mPoints.size() > 0 && partTraffics.size() > 0){
					synchronized (linesLock) {
						if(trafficOverlay != null){
							trafficOverlay.releaseData();
							trafficOverlay = null;
						}
						trafficOverlay = new GLNavTrafficOverlay(mapView, mPoints, partTraffics);
						trafficOverlay.setSelected(true);
						trafficOverlay.setLineWidth(lineWidth);
						trafficOverlay.populate();
					}				
				}		
			} catch (Exception e) {
			}
		} else {
			if(NavSimulate.IS_ENABLE_SIMULATE()){
				MapActivity.getInstance().refreshNavTrafficTime(-1);
			}
		}
	}

}
