/*
 * Draws the navigation route on the GL map and keeps the marks that go with it: the
 * traffic-colored route line, the turn arrow around the current maneuver, start and end flags, the
 * lane guidance tip, toll, service and camera tips, and the car marker. It also owns the park and
 * oil station overlays. Route data comes from NavData. draw builds the traffic line lazily, and
 * setGLArrow supplies the arrow meshes it paints. drawAssistantOverlays paints icons and the car
 * from state set by the add, del and update methods. Incident results rebuild the traffic line
 * under trafficLock, while tips are guarded by this and the arrow meshes by the static lock.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.CarArrowStateManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLArrowTriMesh;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.util.ArrowUtil;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.Route.Traffic;
import com.tencent.ixladex.route.data.RouteSegment;
import com.tencent.ixladex.route.ui.OverlayLine;
import com.tencent.ixladex.sns.model.AddHelpManager;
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
 * 导航模块巡航路径图层
 */
public class GLNavRouteOverlay extends GLLinesOverlay{

	public static final String sTAG = "soso_event";
	private static final String className = GLNavRouteOverlay.class
			.getSimpleName();
	
	/**
	 * The single shared overlay; destroy sets it back to null so the next getInstance builds a new
	 * one.
	 */
	private static GLNavRouteOverlay instance = null;
	/**
	 * Static monitor used both for creating the singleton and for swapping or drawing backArrow
	 * and forwardArrow, so draw never paints a mesh that setGLArrow is replacing.
	 */
	private static byte[] lock = new byte[0];
	private GLIconItem startIcon = new GLIconItem();
	private GLIconItem endIcon = new GLIconItem();
	/**
	 * Flag marker and position for the route's last point, captured once when the traffic line is
	 * first built; they are drawn only after setEndPoi has set endPoiSet.
	 */
	private GLIconItem oldEndIcon = null;
	private GeoPoint oldEndPoint = null;
	private boolean endPoiSet = false;
	private DoublePoint tmpPixel = new DoublePoint();
	private NavData navData = NavData.getInstance();
	/**
	 * Lane tip currently painted; it is set only by placeLineTip after the tip point has been
	 * snapped onto the arrow, and read under this.
	 */
	private TipsIcon currentTipsIcon = null;
	private TipsIcon tollIcon = null;
	/**
	 * Camera and speed-limit tips (type 4), which can be many at once; delAllIcon nulls the list
	 * and addTollSapaInfo recreates it on demand.
	 */
	private ArrayList<TipsIcon> sapaIcons = new ArrayList<TipsIcon>();
	private TipsIcon serviceIcon = null;
	private boolean compassNeedShow = false;// 指南针是否应该显示
	/**
	 * Starts as the controller's scale level, then holds the last GL scale seen by draw; a change
	 * marks both arrow meshes dirty.
	 */
	private double scaleLevel = 15;
	private GLNavTrafficOverlay trafficOverlay = null;
	private ArrayList<GLNavTrafficOverlay> trafficOverlays = null;

	private GLParkOverlay parkOverlay = null;
	private GLOilStationOverlay oilStationOverlay = null;
	/**
	 * Guards trafficOverlay against being replaced while draw is painting it.
	 */
	private byte trafficLock[] = new byte[0];
	private boolean visible = true;

	private Long lastUpdateTime;
	public float angle;
	public float preAngle;
	public GeoPoint location;
	public GeoPoint preLocation;
	private boolean userMode = false;
	private GLArrowTriMesh backArrow;
	private GLArrowTriMesh forwardArrow;
	/**
	 * Route point index range the current arrow covers, from the start of the previous segment to
	 * the start of the next one; addLineInfo uses it to decide whether a lane tip can be placed at
	 * once.
	 */
	private int arrowStartIndex = -1;
	private int arrowEndIndex = -1;
	/**
	 * The arrow polyline from the last setGLArrow call; placeLineTip snaps the lane tip onto a
	 * copy of it.
	 */
	private ArrayList<GeoPoint> arrowPoints = null;
	/**
	 * Route point index of a lane tip waiting for an arrow that covers it; -1 means nothing is
	 * pending.
	 */
	private int pendingLineIndex = -1;
	/**
	 * False while a lane tip is deferred; drawAssistantOverlays paints the tip only when this is
	 * true.
	 */
	private boolean lineReady = true;
	private TipsIcon lineTipsIcon = null;
	/**
	 * Unsnapped position of the lane tip, used to measure how far the snapped point moved on
	 * screen.
	 */
	private GeoPoint lineAnchor = null;
	
	private GeoPoint firstPoint = null;
	private GeoPoint lastPoint = null;
	/**
	 * Pixel height of the latest lane bitmap, added to the measured offset when reporting the road
	 * line height.
	 */
	private int laneBitmapHeight = 0;
	
	private CarArrowStateManager carArrowManager = new CarArrowStateManager();
	/**
	 * Held weakly so the overlay does not keep the navigation state alive; get() may return null
	 * once it is collected.
	 */
	WeakReference<MapStateNavigation> navigationRef;
	
	private GLMarkPopupOverlay.OnPopupClickListener popupClickListener = new NavRoutePopupClickListener(this);

	private GLNavRouteOverlay(MapView mapView, MapStateNavigation navigation) {
		super(mapView);
		navigationRef = new WeakReference<MapStateNavigation>(navigation);
		Resources instance = MapApplication.getContext().getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(instance, R.drawable.navi_marker);
		markerBitmap = bitmap;
		
		bitmap = BitmapFactory.decodeResource(instance, R.drawable.navi_marker_location);
		locationIcon = new GLIconItem();
		locationIcon.setIcon(false, bitmap,"navi_marker_location", 1);
		
		bitmap = BitmapFactory.decodeResource(instance, R.drawable.navi_compass_nav);
		compassIcon = new GLIconItem();
		compassIcon.setIcon(false, bitmap, "navi_location_compass_nav", 1);
		
		BitmapDrawable startDrawable = (BitmapDrawable) mapView.getContext()
				.getResources().getDrawable(R.drawable.nav_start_map);
		BitmapDrawable endDrawable = (BitmapDrawable) mapView.getContext()
				.getResources().getDrawable(R.drawable.nav_end_map);
		startIcon.setIcon(false, startDrawable.getBitmap(),
				String.valueOf(R.drawable.nav_start_map), 1);
		endIcon.setIcon(false, endDrawable.getBitmap(),
				String.valueOf(R.drawable.nav_end_map), 1);
		super.setTextureConfig(new GLCurveTriMeshModeler.TextureConfig());
		// Seeds the value draw compares against, so the first frame above level 15 dirties the
		// arrows only if the GL scale differs.
		scaleLevel = mapView.controller.getScaleLevel();
		
		firstPoint = NavData.getInstance().getFirstPoint();
		lastPoint = NavData.getInstance().getLastPoint();
		//调整路线与lable的优先级
		setDrawWeight(10);
		setDrawAssistantWeight(95);
	}

	/**
	 * Only the first call's mapView and navigation are used; later arguments are ignored until
	 * destroy clears the instance.
	 */
	public static GLNavRouteOverlay getInstance(MapView mapView,
			MapStateNavigation navigation) {
		synchronized (lock) {
			if (instance == null) {
				instance = new GLNavRouteOverlay(mapView, navigation);
			}
			return instance;
		}
	}

	/**
	 * Releases the traffic, park and oil overlays and the tips, then releaseData, and clears the
	 * singleton and the end-POI flag so a later getInstance starts fresh.
	 */
	public void destroy() {
		if (trafficOverlay != null) {
			trafficOverlay.releaseData();
			trafficOverlay = null;
		}
		if (parkOverlay != null) {
			parkOverlay.releaseData();
			parkOverlay = null;
		}
		if (oilStationOverlay != null) {
			oilStationOverlay.releaseData();
			oilStationOverlay = null;
		}
		if (trafficOverlays != null && trafficOverlays.size() > 0) {
			for (int i = 0; i < trafficOverlays.size(); i++) {
				trafficOverlays.get(i).releaseData();
			}
		}
		trafficOverlays = null;
		delLineInfo();
		delAllIcon();
		releaseData();
		oldEndIcon = null;
		instance = null;
		endPoiSet = false;
	}

	/**
	 * Forwards the selection state to whichever of the park and oil overlays exist.
	 */
	public void setAction(boolean select) {
		if (null != parkOverlay) {
			parkOverlay.setAction(select);
		}
		
		if(null != oilStationOverlay){
			oilStationOverlay.setAction(select);
		}
	}
	
	/**
	 * 设置终点
	 */
	public void setEndPoi(Poi poi) {
		// Only sets the flag; from then on drawAssistantOverlays also paints the old end flag at
		// the point captured when the traffic line was built.
		this.endPoiSet = true;
	}
	
	/**
	 * The constructor caches the first and last route points, so after the route changes this must
	 * be called or the start and end flags stay at the old places.
	 */
	public void resetFromAndToPoi() {
		firstPoint = NavData.getInstance().getFirstPoint();
		lastPoint = NavData.getInstance().getLastPoint();
	}

	/**
	 * 设置指南针显示
	 */
	public void setIsCompassNeedShow(boolean isShow) {
		compassNeedShow = isShow;
	}
	
	/**
	 * Shifts the current location and heading into the pre fields before overwriting them. It
	 * stamps the update with nanoTime and feeds a wall-clock state to carArrowManager, which
	 * drawAssistantOverlays reads. In user mode it also starts the animation that attaches the map
	 * to the car.
	 */
	public void updateLocation(GeoPoint point, float heading) {
		this.preLocation = this.location;
		this.preAngle = this.angle;
		this.location = point;
		this.angle = heading;
		this.lastUpdateTime = System.nanoTime();
		
		CarArrowStateManager.CarArrowState curState = new CarArrowStateManager.CarArrowState(point.getLng(), point.getLat(), heading,
				System.currentTimeMillis());
		carArrowManager.updateState(curState);
		if (isUserMode()) {
			carArrowManager.triggerAttachMapAnimation(mapView.controller);
		}
	}
	
	public void changleUserMode(boolean flag) {
		userMode = flag;
	}
	
	public boolean isUserMode() {
		return userMode;
	}

	@Override
	public void populate() {
		Log.d("smart", "nav populate");
		// Reapplies the assistant weight on each populate, then builds the traffic line if it does
		// not exist yet and refreshes its selection and width.
		setDrawAssistantWeight(95);
		if (trafficOverlay == null) {
			getVisibleGeoBounds();
		}
		if (trafficOverlay != null) {
			trafficOverlay.setSelected(true);
			trafficOverlay.setLineWidth(mapView.getContext().getResources()
					.getDimension(R.dimen.route_width));
			trafficOverlay.populate();
		}
		if (parkOverlay != null) {
			parkOverlay.clearFocus();
		}
		if(oilStationOverlay != null) {
			oilStationOverlay.clearFocus();
		}
	}

	/**
	 * Drops the traffic line after leaving the route; the next draw or populate rebuilds it from
	 * NavData's current points.
	 */
	public void outWay() {
		Log.d("nav", "outway change route");
		if (trafficOverlay != null)
			trafficOverlay.releaseData();

		trafficOverlay = null;
	}

	@Override
	protected Line createLine() {
		return null;
	}

	protected OverlayLine createLineX(int mainRouteIndex) {
		return null;
	}

	/**
	 * route_width dimension in pixels; setGLArrow makes the forward arrow half of it and the back
	 * arrow three quarters.
	 */
	@Override
	protected float getLineWidth() {
		return MapApplication.getContext().getResources()
				.getDimension(R.dimen.route_width);
	}

	/**
	 * Builds the lane bitmap and a tip keyed by key; the texture key adds the current millis so
	 * each call gets a new texture. If index lies outside [arrowStartIndex, arrowEndIndex),
	 * placement is deferred and setGLArrow retries it. For example, with an arrow covering
	 * 120..180, index 200 is deferred.
	 */
	public void addLineInfo(char[] nbytes, boolean[] isAvailable, GeoPoint point, String key, int index) {
		GLIconItem icon = new GLIconItem();
		Bitmap bitmap = LanelineUtil.getLaneBitmap(nbytes, isAvailable);
		laneBitmapHeight = bitmap.getHeight();
		icon.setIcon(false, bitmap, key + System.currentTimeMillis(), 2);
		lineTipsIcon = new TipsIcon();
		lineTipsIcon.icon = icon;
		lineTipsIcon.point = point;
		lineTipsIcon.id = key;
		
		this.pendingLineIndex = index;

		if (index < arrowStartIndex || index >= arrowEndIndex) {
			lineReady = false;
		} else {
			placeLineTip(lineTipsIcon, index);
		}
	}
	
	/**
	 * Snaps the tip onto the arrow polyline with NavUtil.getLinePoint and projects both the
	 * original and the snapped point to GL screen space. Both callers pass lineTipsIcon itself, so
	 * the second projection reads the snapped point written just before it. The reported road line
	 * height is the vertical distance plus the bitmap height: for an original y of 400, a snapped
	 * y of 430 and a bitmap 90 high, it is 120.
	 */
	private void placeLineTip(TipsIcon tips, int stepIndexOfRouteSegment) {
		synchronized (this) {
			// Acts only while a tip is pending, then clears the pending index so the same tip is
			// not placed twice.
			if (pendingLineIndex != -1) {
				ArrayList<GeoPoint> routePoints = new ArrayList<GeoPoint>();
				routePoints.addAll(this.arrowPoints);
				lineAnchor = tips.point;
				DoublePoint pixel = mapView.controller.geoToPixel(tips.point, null);
				// pixel2GlScreen writes into the same DoublePoint it reads, so pixel is reused as
				// the output buffer.
				DoublePoint originGl = mapView.controller.pixel2GlScreen(pixel, pixel);
				GeoPoint geo = NavUtil.getLinePoint(tips.point, NavData.getInstance().getCurrentSegmentIndex(), routePoints, stepIndexOfRouteSegment);
				this.lineTipsIcon.point = geo;
				
				pixel = mapView.controller.geoToPixel(tips.point, null);
				DoublePoint newGl = mapView.controller.pixel2GlScreen(pixel, pixel);
				MapStateNavigation navigation = navigationRef.get();
				navigation.setRoadLineHeight(Math.abs(newGl.y - originGl.y) + laneBitmapHeight);
				
				// Same monitor as the outer block; Java monitors are reentrant, so this does not
				// block.
				synchronized (this) {
					this.currentTipsIcon = this.lineTipsIcon;
				}
				this.lineReady = true;
				this.pendingLineIndex = -1;
			}
		}
	}

	/**
	 * Hides the lane tip only; the pending index and lineReady are left as they are.
	 */
	public void delLineInfo() {
		synchronized (this) {
			currentTipsIcon = null;
		}
	}

	/**
	 * 
	 * @param point
	 * @param type
	 *            图标类型,4为电子眼或限速
	 * @param limit
	 *            限速值,为0时按电子眼类型显示
	 * @param cameraType
	 *            电子眼类型
	 */
	public void addTollSapaInfo(GeoPoint point, int type, int limit, int cameraType) {
		try {
			String key = point.toString() + type;
			GLIconItem icon = new GLIconItem();
			Resources resource = MapApplication.getContext().getResources();
			Bitmap bitmap = null;
			TipsIcon tips = new TipsIcon();
			tips.point = point;
			tips.id = key;
			switch (type) {
			case 2:
				bitmap = BitmapFactory
						.decodeResource(resource, R.drawable.toll_icon);
				break;
			case 3:
				bitmap = BitmapFactory
						.decodeResource(resource, R.drawable.service_icon);
				break;
			case 4:
				if (limit == 0) {
					int safeType = LanelineUtil.getCameraTypeIcon(cameraType);
					bitmap = BitmapFactory.decodeResource(resource,
							safeType);
					bitmap = BitmapUtil.scaleBitmap(bitmap, 0.7f);
				} else {
					int safeType = LanelineUtil.getRouteLimitSpeedIcon(limit);
					
					bitmap = BitmapFactory.decodeResource(resource,
							safeType);
					bitmap = BitmapUtil.scaleBitmap(bitmap, 1.113f);
				}
				break;
			default:
				break;
			}
			icon.setIcon(false, bitmap, key, 2);
			tips.icon = icon;
			// Only the assignment of the shared tip fields is locked, so drawAssistantOverlays
			// sees either the old tip or the complete new one.
			synchronized (this) {
				switch (type) {
				case 2:
					if (tollIcon == null) {
						tollIcon = new TipsIcon();
					}
					tollIcon = tips;
					break;
				case 3:
					if (serviceIcon == null) {
						serviceIcon = new TipsIcon();
					}
					serviceIcon = tips;
					break;
				case 4:
					if (sapaIcons == null) {
						sapaIcons = new ArrayList<TipsIcon>();
					}
					sapaIcons.add(tips);
					break;

				default:
					break;
				}
			}
		} catch (Exception ne) {
			ne.printStackTrace();
		}
	}
	
	/**
	 * Removes and releases any park overlay registered on the map by class name, then builds a new
	 * one only for a non-empty list; for a null or empty list parkOverlay stays null.
	 */
	private void refreshParkOverlay(ArrayList<Poi> parks) {
		parkOverlay = (GLParkOverlay) mapView.getOverlay(GLParkOverlay.class.getName());
		if (parkOverlay != null) {
			parkOverlay.releaseData();
			mapView.removeOverlay(GLParkOverlay.class.getName());
		}
		parkOverlay = null;
		if (parks != null && parks.size() > 0) {
			parkOverlay = new GLParkOverlay(mapView, parks,popupClickListener);
			if (mapView.getOverlay(GLParkOverlay.class.getName()) == null) {
				mapView.addOverlay(parkOverlay);
			}
			parkOverlay.populate();
			mapView.addOverlay(parkOverlay);
		}
	}
	
	/**
	 * Same replacement steps as for parks; the new oil overlay is shown only from map level 13
	 * upward and gets no popup listener.
	 */
	private void refreshOilStationOverlay(ArrayList<Poi> oilStations) {
		oilStationOverlay = (GLOilStationOverlay) mapView.getOverlay(GLOilStationOverlay.class.getName());
		if (null != oilStationOverlay) {
			mapView.removeOverlay(GLOilStationOverlay.class.getName());
			oilStationOverlay.releaseData();
		}
		oilStationOverlay = null;
		if (oilStations != null && oilStations.size() > 0) {
			oilStationOverlay = new GLOilStationOverlay(mapView, oilStations, null);
			if (mapView.getOverlay(GLOilStationOverlay.class.getName()) == null) {
				mapView.addOverlay(oilStationOverlay);
			}
			oilStationOverlay.setMinVisableLevel(13);
			oilStationOverlay.showGasoilMark(16, false);
			oilStationOverlay.populate();
			mapView.addOverlay(oilStationOverlay);
		}
	}
	
	/**
	 * Both overlays share one ParkOilTapHelper so taps can be resolved across them; it is created
	 * even when both are null.
	 */
	public void refreshParksAndOilStations(ArrayList<Poi> parks, ArrayList<Poi> oilStations) {
		refreshParkOverlay(parks);
		refreshOilStationOverlay(oilStations);
		ParkOilTapHelper helper = new ParkOilTapHelper(parkOverlay, oilStationOverlay);
		if (null != parkOverlay) {
			parkOverlay.setMultiOverlayTapHelper(helper);
		}
		if (null != oilStationOverlay) {
			oilStationOverlay.setMultiOverlayTapHelper(helper);
		}
	}

	/**
	 * Type 2 and type 3 clear their single tip whatever the point. Type 4 removes only the first
	 * camera tip whose id matches point plus type, so the point must print the same as when it was
	 * added.
	 */
	public void delTollSapa(int type, GeoPoint point) {
		synchronized (this) {
			switch (type) {
			case 2:
				tollIcon = null;
				break;
			case 3:
				serviceIcon = null;
				break;
			case 4:
				if (sapaIcons != null) {
					String key = point.toString() + type;
					for (int i = 0; i < sapaIcons.size(); i++) {
						TipsIcon temp = sapaIcons.get(i);
						if (temp.id.equals(key)) {
							sapaIcons.remove(temp);
							break;
						}
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Clears toll, service and camera tips without taking the monitor; the lane tip is left to
	 * delLineInfo.
	 */
	public void delAllIcon() {
		tollIcon = null;
		serviceIcon = null;
		sapaIcons = null;
	}

	public void setSelectedLine(int mainRouteIndex, boolean isSelected) {
	}

	/**
	 * Index of the last route segment, or -1 for an empty list.
	 */
	protected int sizeX() {
		return navData.getSegmentList().size() - 1;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Forwards visibility to the park and oil overlays; draw itself does not read visible.
	 */
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		if(parkOverlay != null){
			parkOverlay.setVisible(visible);
		}
		if(oilStationOverlay != null){
			oilStationOverlay.setVisible(visible);
		}
	}

	/**
	 * Paints nothing until NavData has a route. It builds the traffic line lazily and draws it
	 * under trafficLock. Above map level 15 it also paints the turn arrows, marking them dirty
	 * first if the GL scale changed so they are rebuilt at the new scale. Exceptions are
	 * swallowed, so a failing frame is simply skipped.
	 */
	@Override
	public void draw(GL10 gl) {
		try {
			if (navData.getRoute() == null)
				return;

			synchronized (trafficLock) {
				if (trafficOverlay == null) {
					getVisibleGeoBounds();
				}
				if (trafficOverlay != null) {
					trafficOverlay.draw(gl);
				}
				if (MapController.getCurrScaleLevel() > 15) {
					double tmpScale = mapView.controller.getGlScale();
					if (scaleLevel != tmpScale) {
						if (backArrow != null) {
							backArrow.setDirtyFlag();
						}
						if (forwardArrow != null) {
							forwardArrow.setDirtyFlag();
						}
						scaleLevel = tmpScale;
					}
					synchronized (lock) {
						if (backArrow != null) {
							backArrow.draw(gl, mapView.controller, mapView);
						}
						if (forwardArrow != null) {
							forwardArrow.draw(gl, mapView.controller, mapView);
						}
					}
				}
				if (trafficOverlays != null) {
					GLNavTrafficOverlay overlay;
					for (int i = 0; i < trafficOverlays.size(); i++) {
						overlay = trafficOverlays.get(i);
						if (overlay != null) {
							overlay.draw(gl);
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
		} catch(Exception e) {
		}

	}

	/**
	 * A segmentIndex of -1 or above the last segment index removes the arrows. A single-segment
	 * route, or index 0, leaves them unchanged. For segments starting at points 0, 50, 120 and 200
	 * with segmentIndex 2, cur_index is 120, start_index is 50 and end_index is 200. The forward
	 * list then takes points 121..200 and the back list points 119..50. The meshes are shaped by
	 * the previous segment's actionLength.
	 */
	public void setGLArrow(int segmentIndex) {
		
		if (segmentIndex == -1) {
			backArrow = null;
			forwardArrow = null;
			return;
		}
		
		int segmentSize = navData.getSegmentList().size() - 1;
		if (segmentSize == 0) {
			return;
		}

		if (segmentIndex > segmentSize) {
			backArrow = null;
			forwardArrow = null;
			return;
		}
		if (segmentIndex < 1) {
			return;
		}

		RouteSegment segment = navData.getSegmentList().get(segmentIndex);
		int cur_index = segment.getStartNum();
		int end_index = 0;
		if (segmentIndex < segmentSize)
			end_index = navData.getSegmentList().get(segmentIndex + 1)
					.getStartNum();
		int start_index = navData.getSegmentList().get(segmentIndex - 1)
				.getStartNum();
		ArrayList<GeoPoint> list1 = new ArrayList<GeoPoint>();
		ArrayList<GeoPoint> points = navData.getPoints();
		// end_index stays 0 only for the last segment, which then runs to the final route point.
		if (end_index == 0)
			end_index = points.size() - 1;

		arrowStartIndex = start_index;
		arrowEndIndex = end_index;
		for (int i = cur_index + 1; i <= end_index; i++) {
			list1.add(points.get(i));
		}
		// get back points
		ArrayList<GeoPoint> list2 = new ArrayList<GeoPoint>();
		for (int i = cur_index - 1; i >= start_index; i--) {
			list2.add(points.get(i));
		}

		NavCarRouteSegment tempSegment = (NavCarRouteSegment) navData
				.getSegmentList().get(segmentIndex - 1);
		if (tempSegment == null)
			return;
		if (this.arrowPoints == null) {
			this.arrowPoints = new ArrayList<GeoPoint>();
		} else {
			this.arrowPoints.clear();
		}
		ArrayList<GeoPoint> arrowsPoints =  ArrowUtil
				.computeArrowPoints(points.get(cur_index),
						list1, list2, tempSegment.actionLength);
		// Both meshes are built under lock; for a 16 px route the back mesh is 12 px and the
		// forward mesh 8 px, so the background shows as an outline.
		synchronized (lock) {
			float width = getLineWidth() * 0.5f;
			backArrow = new GLArrowTriMesh(arrowsPoints, width * 1.5f,
					"tbacks", GLArrowTriMesh.sBACKGROUND_STYLE);
			forwardArrow = new GLArrowTriMesh(arrowsPoints, width, "tforwards",
					GLArrowTriMesh.sFORWARD_STYLE);
		}
		this.arrowPoints.addAll(arrowsPoints);
		// Retries a deferred lane tip once the new arrow's range strictly contains its index.
		if (this.pendingLineIndex > 0 && this.pendingLineIndex > this.arrowStartIndex && this.arrowEndIndex > this.pendingLineIndex) {			
			placeLineTip(this.lineTipsIcon, this.pendingLineIndex);
		}
	}

	/**
	 * Looks the park and oil overlays up on the map by class name, so registered ones are removed
	 * even if the fields were already null. Tips are cleared before the base data is released.
	 */
	@Override
	public void releaseData() {
		if (trafficOverlay != null) {
			trafficOverlay.releaseData();
		}
		trafficOverlay = null;
		parkOverlay = (GLParkOverlay) mapView.getOverlay(GLParkOverlay.class.getName());
		if (parkOverlay != null) {
			parkOverlay.releaseData();
			mapView.removeOverlay(GLParkOverlay.class.getName());
		}
		parkOverlay = null;
		
		oilStationOverlay = (GLOilStationOverlay) mapView.getOverlay(GLOilStationOverlay.class.getName());
		if (oilStationOverlay != null) {
			oilStationOverlay.releaseData();
			mapView.removeOverlay(GLOilStationOverlay.class.getName());
		}
		oilStationOverlay = null;
		
		delLineInfo();
		delAllIcon();

		super.releaseData();
	}

	@Override
	public void clearFocus() {
	}

	/**
	 * Builds the traffic line from NavData's points and traffic textures only when none exists and
	 * points are present. The first build also captures the old end flag at the route's last
	 * point.
	 */
	private void getVisibleGeoBounds() {
		Log.d("smart", "point: " + (navData.getPoints()==null?"null":"ok") + ",size:" + (navData.getPoints()==null?0:navData.getPointSize()));
		if (trafficOverlay == null && navData.getPoints() != null
				&& navData.getPointSize() > 0) {
			ArrayList<Integer> dragLineStyleTextures = getTexName();
			trafficOverlay = new GLNavTrafficOverlay(mapView, navData.getPoints(), dragLineStyleTextures);
			trafficOverlay.setSelected(true);
			trafficOverlay.setLineWidth(mapView.getContext().getResources()
					.getDimension(R.dimen.route_width));
			trafficOverlay.populate();
			if (oldEndIcon == null) {
				oldEndIcon = new GLIconItem();
				Resources instance = MapApplication.getContext().getResources();
				Bitmap bitmap = BitmapFactory.decodeResource(instance, R.drawable.flag_end_marker);
				oldEndIcon.setIcon(false, bitmap, "old_end", 1);
				oldEndPoint = navData.getLastPoint();
			}
		}
	}

	/**
	 * Returns a flat list of triples per traffic record: the color texture from congestion and
	 * speed, then the from and to point indices. Two records give six entries.
	 */
	private ArrayList<Integer> getTexName() {
		ArrayList<Integer> names = new ArrayList<Integer>();
		Route route = NavData.getInstance().getRoute();
		if (route != null) {
			Traffic traffic;
			int start ;
			int end ;
			for (int i = 0; i < route.traffics.size(); i++) {
				traffic = route.traffics.get(i);
				int texName = NavUtil.getRoadColor(traffic.c, traffic.speed);
				names.add(texName);
				start = traffic.f;
				end = traffic.t;
				names.add(start);
				names.add(end);
			}
		}
		NavData.getInstance().updateDefaultRouteColor();
		return names;
	}

	private Bitmap markerBitmap;
	private GLIconItem locationIcon;
	private GLIconItem compassIcon;

	/**
	 * Paints, in order: the old end flag, start and end flags, the lane tip, toll, service and
	 * camera tips, then the car. The lane tip re-reports the road line height every frame, since
	 * its screen offset changes with the map. The method returns early when the navigation state
	 * is gone, and exceptions are printed.
	 */
	@Override
	public void drawAssistantOverlays(GL10 gl) {
		try {
			MapStateNavigation helper = navigationRef.get();
			if (helper == null) {
				return;
			}
			if (endPoiSet && oldEndIcon != null && oldEndPoint != null) {
				drawIcon(gl, oldEndIcon.getGlIcon2D(gl, mapView, false), oldEndPoint);
			}
			drawIcon(gl, startIcon.getGlIcon2D(gl, mapView, false), firstPoint);
			drawIcon(gl, endIcon.getGlIcon2D(gl, mapView, false), lastPoint);
			synchronized (this) {
				if (currentTipsIcon != null) {
					if (lineReady) {
						DoublePoint pixel = mapView.controller.geoToPixel(lineAnchor, null);
						DoublePoint originGl = mapView.controller.pixel2GlScreen(pixel, pixel);
						DoublePoint geoOut = drawIconReturnHeight(gl, currentTipsIcon.icon.getGlIcon2D(gl, mapView, false), currentTipsIcon.point);
						helper.setRoadLineHeight(laneBitmapHeight + Math.abs(geoOut.y - originGl.y));
					}
				}
				if (tollIcon != null) {
					drawIcon(gl, tollIcon.icon.getGlIcon2D(gl, mapView, false), tollIcon.point);
				}
				if (serviceIcon != null) {
					drawIcon(gl, serviceIcon.icon.getGlIcon2D(gl, mapView, false), serviceIcon.point);
				}
				if (sapaIcons != null) {
					TipsIcon temp;
					for (int i = 0; i < sapaIcons.size(); i++) {
						temp = sapaIcons.get(i);
						drawIcon(gl, temp.icon.getGlIcon2D(gl, mapView, false), temp.point);
					}
				}
			}
			CarArrowStateManager.CarArrowState state = carArrowManager.getCurrentState();
			if (state != null) {
				MapController controller = mapView.controller;
				gl.glPushMatrix();

				// The car state stores coordinates in 1e6 units, latitude first.
				GeoPoint geoPoint = new GeoPoint(state.getLat1e6(), state.getLng1e6());
				// In showMode 2 outside user mode, the car is pinned at the screen's horizontal
				// center and the nav height instead of its own position.
				if (helper.showMode == 2 && !this.userMode) {
					geoPoint = controller.glScreen2Geo(new DoublePoint(GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.getNavCurHeight()), null);
				}
				// showMode 1 draws the car at the GL origin; other modes translate by its screen
				// offset from center, with y flipped because screen y grows downward, scaled into
				// GL units.
				if (helper.showMode != 1) {
					DoublePoint location = controller.geoToPixel(geoPoint, tmpPixel);
					controller.pixelToScreen(location, tmpPixel);
					double dx = tmpPixel.x - GLRenderUtil.SCREEN_WIDTH2;
					double dy = GLRenderUtil.SCREEN_HEIGHT2 - tmpPixel.y;
					gl.glTranslatef((float)(dx * controller.getGlScale()), (float)(dy * controller.getGlScale()), 0);
				}

				boolean isHeadup = helper.showMode == 2;
				
				// Premultiplied-alpha blending for the compass and car icons; the default blend is
				// restored after the matrix is popped.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				if (isHeadup) {
					compassIcon.getGlIcon3D(gl, mapView, false).draw(gl);
				}
				
				// In head-up mode outside user mode the car follows the map rotation; otherwise it
				// turns by its own heading, clockwise.
				if (isHeadup && !this.userMode) {
					gl.glRotatef((float) controller.getRotateAngle(), 0, 0, 1);
				} else {
					gl.glRotatef((float) state.heading, 0, 0, -1);
				}
				
				locationIcon.getGlIcon3D(gl, mapView, false).draw(gl);
				
				gl.glPopMatrix();
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the oil station popup on any tap and always returns false.
	 */
	@Override
	public boolean onTap(float x, float y) {
		if(oilStationOverlay != null){
			oilStationOverlay.popupIsHide();
		}
		return false;
	}

	/**
	 * Synchronized, so incident results are applied one at a time. On success with events, it
	 * stores them, resets event distances and registers their ids. NavUtil.calculateRoute then
	 * splits the route into points and traffic parts. When it returns 0 with both lists non-empty,
	 * the traffic line is replaced. In simulation the first event's timestamp, or -1, updates the
	 * traffic time shown.
	 */
	public synchronized void afterGetOnNavRoadIncidentsCommand(ReturnCase rc,
			List<OnRouteEvent> eventsOnRoute) {
		
		if (NavSimulate.getInstance().isRecordData() && NavSimulate.getInstance().readEventData == 2) {
			NavSimulate.getInstance().saveEvents(rc == ReturnCase.SUCCESS, (ArrayList<OnRouteEvent>)eventsOnRoute);
		}
		
		Log.d("smart", "ret:" + (rc == ReturnCase.SUCCESS ? "suc" : "fail"));
		if (rc == ReturnCase.SUCCESS) {
			try {
				if (eventsOnRoute == null || eventsOnRoute.size() == 0) {
					if (NavSimulate.IS_ENABLE_SIMULATE()) {
						MapActivity.getInstance().refreshNavTrafficTime(-1);
					}
					return;
				}
				if (NavSimulate.IS_ENABLE_SIMULATE()) {
					if (eventsOnRoute.get(0) != null) {
						MapActivity.getInstance().refreshNavTrafficTime(eventsOnRoute.get(0).timestamp);
					} else {
						MapActivity.getInstance().refreshNavTrafficTime(-1);
					}
				}
				EventDataManager.instance.eventsOnRoute = eventsOnRoute;
				navigationRef.get().getNavHelper().initEventDistance();
				
				ArrayList<Integer> eventIds = new ArrayList<Integer>();
				for (OnRouteEvent onRouteEvent : eventsOnRoute) {
					eventIds.add(onRouteEvent.getEventId());
				}
				AddHelpManager.addHelp(eventIds);
				
				ArrayList<Integer> partTraffics = new ArrayList<Integer>();
				ArrayList<GeoPoint> tPoints = new ArrayList<GeoPoint>();
				int tCode = NavUtil.calculateRoute(this.navData.getPoints(),
						tPoints, partTraffics, eventsOnRoute, true);
				Log.d("smart", "route calculateRoute return:" + tCode
						+ ",mPoints ==null:" + (tPoints == null)
						+ ",partTraffics=null:" + (partTraffics == null));
				if (tCode == 0 && tPoints != null && partTraffics != null
						&& tPoints.size() > 0 && partTraffics.size() > 0) {
					// The new line is built and populated before the old one is released, all
					// under trafficLock, so draw always has a complete line.
					synchronized (trafficLock) {
						GLNavTrafficOverlay temp = null;
						if (trafficOverlay != null) {
							temp = trafficOverlay;
							trafficOverlay = null;
						}
						trafficOverlay = new GLNavTrafficOverlay(mapView, tPoints, partTraffics);
						trafficOverlay.setSelected(true);
						trafficOverlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.route_width));
						trafficOverlay.populate();
						if (temp != null) {
							temp.releaseData();
						}
						if (oldEndIcon == null) {
							oldEndIcon = new GLIconItem();
							Resources instance = MapApplication.getContext().getResources();
							Bitmap bitmap = BitmapFactory.decodeResource(instance, R.drawable.flag_end_marker);
							oldEndIcon.setIcon(false, bitmap, "old_end", 1);
							oldEndPoint = navData.getLastPoint();
						}
					}
				}
			} catch (Exception e) {
			}
		} else {
			if (NavSimulate.IS_ENABLE_SIMULATE()) {
				MapActivity.getInstance().refreshNavTrafficTime(-1);
			}
		}
	}

	/**
	 * Drops results that belong to an older route, applying them only when rId matches the current
	 * route id.
	 */
	public void afterGetOnNavRoadIncidentsCommand(ReturnCase ret,
			List<OnRouteEvent> eventsOnRoute, long rId) {
		long lastRouteId = NavData.getInstance().getRouteId();
		if(rId == lastRouteId){
			afterGetOnNavRoadIncidentsCommand(ret,eventsOnRoute);
		}

	}

	/**
	 * Plain holder for a tip's icon, map position and key; the key is what delTollSapa matches
	 * against.
	 */
	public static class TipsIcon {

		/**
		 * 文字标签对应的图标
		 */
		public GLIconItem icon;
		/**
		 * 文字标签对应的地理坐标点
		 */
		public GeoPoint point;
		/**
		 * 图标的标识
		 */
		public String id;
	}

}
