/*
 * Draws up to three alternative routes as traffic-coloured lines, with start and end markers and
 * oil-station and parking markers on top. initRoute turns each route's traffic segments into a
 * GLNavTrafficOverlay held in a fixed slot and gathers the oil stations of all routes into one
 * overlay. populate and draw apply the selected index: the selected line is widened and painted
 * last. onTap offers a tap first to the parking overlay, then to the oil stations, then to the
 * route lines, and a hit line becomes selected and switches the route tab. The trafficOverlays
 * array also serves as the lock around the sub-overlays.
 */
package com.tencent.ixladex.route.ui;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.navigation.ui.GLOilStationOverlay;
import com.tencent.ixladex.navigation.ui.GLParkOverlay;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RouteMultyLineOverlay extends GLLinesOverlay {

	static final String TAG = RouteMultyLineOverlay.class.getSimpleName();

	/**
	 * Set from the first route's first point (and endPoint from its last point), and stays null
	 * until initRoute sees a route with a non-empty point list.
	 */
	private GeoPoint startPoint = null;

	private GeoPoint endPoint = null;

	/**
	 * Slot in trafficOverlays that is drawn on top and widened; showLine accepts only 0 to 2, and
	 * onTap sets it to the tapped slot.
	 */
	private int selectedIndex = 0;

	/**
	 * Slot j holds route j's traffic overlay, or null when that route had no traffic segments; the
	 * array is also the monitor for populate, draw and onTap.
	 */
	private GLNavTrafficOverlay[] trafficOverlays = new GLNavTrafficOverlay[3];

	private boolean visible = true;

	// 2D起点图标
	protected GLIconItem mStartMarker = new GLIconItem();
	// 2D终点图标
	protected GLIconItem mEndMarker = new GLIconItem();

	/**
	 * Placeholder only; the constructor replaces it with the route_line_normal_width dimension.
	 */
	private float lineWidth = 24.0f;

	private GLParkOverlay parkOverlay = null;

	private GLOilStationOverlay oilStationOverlay = null;

	// 地图标注点动画
	private GLMarkPopupOverlay.MarkClickAnimationExecuter markClickAnimationExecuter = new RouteMarkAnimation(this);
	/**
	 * Given to the parking overlay; the oil-station overlay is built with a null listener and only
	 * the animation executer.
	 */
	private GLMarkPopupOverlay.OnPopupClickListener popupClickListener = new RoutePopupClickListener(this);

	/**
	 * Loads both marker bitmaps and uses each drawable's resource id, as a string, as its icon
	 * key.
	 */
	public RouteMultyLineOverlay(MapView mapView) {
		super(mapView);
		this.mEndMarker = new GLIconItem();
		this.mStartMarker = new GLOverlayItem(null, null, null, false);

		BitmapDrawable bmpStart = (BitmapDrawable) mapView.getContext().getResources()
				.getDrawable(R.drawable.navi_res_start_marker);
		BitmapDrawable bmpEnd = (BitmapDrawable) mapView.getContext().getResources()
				.getDrawable(R.drawable.navi_res_end_marker);
		mStartMarker.setIcon(true, bmpStart.getBitmap(), String.valueOf(R.drawable.navi_res_start_marker),
				1);
		mEndMarker.setIcon(true, bmpEnd.getBitmap(), String.valueOf(R.drawable.navi_res_end_marker), 1);
		lineWidth = mapView.getContext().getResources().getDimension(R.dimen.route_line_normal_width);
		setDrawAssistantWeight(60);
	}

	/**
	 * Each traffic segment adds three ints to roadColorsInfos: colour, first point index, last
	 * point index. Two segments therefore give a six-int list, e.g. [c1, 0, 40, c2, 40, 95]. A
	 * route with no segments gets no overlay, and its oil stations are skipped. Out-of-range
	 * searchShowStation entries are ignored.
	 */
	public void initRoute(ArrayList<Route> routes) {

		if (routes == null || routes.isEmpty())
			return;
		int size = routes.size();
		List<Poi> oilStations = new ArrayList<Poi>();
		for (int j = 0; j < size; j++) {
			Route route = routes.get(j);
			ArrayList<Integer> roadColorsInfos = new ArrayList<Integer>();
			for (int i = 0; i < route.traffics.size(); i++) {
				Route.Traffic traffic = route.traffics.get(i);
				roadColorsInfos.add(NavUtil.getRoadColor(traffic.c, traffic.speed));
				int fromIndex = traffic.f;
				int toIndex = traffic.t;
				roadColorsInfos.add(fromIndex);
				roadColorsInfos.add(toIndex);
			}
			if (roadColorsInfos.size() > 0) {
				GLNavTrafficOverlay overlay = new GLNavTrafficOverlay(mapView,
						route.points, roadColorsInfos);
				trafficOverlays[j] = overlay;
				trafficOverlays[j].setLineWidth(lineWidth);
				trafficOverlays[j].setId(j);
				for (Integer stationIndex : route.searchShowStation) {
					if (stationIndex < route.oilStationList.size()) {
						oilStations.add(route.oilStationList.get(stationIndex));
					}
				}
			}
		}

		// Rebuilt on every call and holds the stations of all routes together, not only the
		// selected one.
		oilStationOverlay = new GLOilStationOverlay(mapView, oilStations, null,
				markClickAnimationExecuter);
		// 加油站标注点
		oilStationOverlay.setNormalMarkImage(R.drawable.navi_res_oilstation_icon);
		oilStationOverlay.setFocusMarkImage(R.drawable.navi_res_oilstation_icon);
		oilStationOverlay.showGasoilMark(16, false);

		if (routes.get(0) != null && routes.get(0).points != null && !routes.get(0).points.isEmpty()) {
			startPoint = routes.get(0).points.get(0);
			endPoint = routes.get(0).points.get(routes.get(0).points.size() - 1);
		}
	}

	@Override
	public void populate() {
		setDrawAssistantWeight(60);
		synchronized (trafficOverlays) {
			for (int i = 0; i < trafficOverlays.length; i++) {
				if (trafficOverlays[i] != null) {
					if (i == selectedIndex) {
						trafficOverlays[i].setSelected(true);
						trafficOverlays[i].setLineWidth(lineWidth * 1.2f);
					} else {
						trafficOverlays[i].setSelected(false);
						trafficOverlays[i].setLineWidth(lineWidth);
					}
					trafficOverlays[i].populate();
				}
			}
		}
		synchronized (trafficOverlays) {
			if (oilStationOverlay != null) {
				oilStationOverlay.populate();
			}
		}
	}

	/**
	 * Releases any previous parking overlay before replacing it, and gives each new one its own
	 * animation instance.
	 */
	public void addPark(List<Poi> poiList) {
		if (parkOverlay != null) {
			parkOverlay.releaseData();
		}
		parkOverlay = null;
		parkOverlay = new GLParkOverlay(mapView, poiList, popupClickListener, new RouteMarkAnimation(this));
		// 停车场标注点
		parkOverlay.setNormalMarkImage(R.drawable.navi_res_parkmark);
		parkOverlay.setFocusMarkImage(R.drawable.navi_res_parkmark);
		parkOverlay.populate();
	}

	/**
	 * 清除加油站焦点
	 */
	public void clearGasOverlaysFocus() {
		if (oilStationOverlay != null) {
			oilStationOverlay.clearFocus();
		}
	}

	/**
	 * 清除停车场焦点
	 */
	public void clearParkOverlayFocus() {
		if (parkOverlay != null) {
			parkOverlay.clearFocus();
		}
	}

	@Override
	public void draw(GL10 gl) {
		synchronized (trafficOverlays) {
			for (int i = 0; i < trafficOverlays.length; i++) {
				if (trafficOverlays[i] != null && i != selectedIndex) {
					trafficOverlays[i].draw(gl);
				}
			}
			if (trafficOverlays[selectedIndex] != null) {
				trafficOverlays[selectedIndex].draw(gl);
			}
		}
		// 起点图标
		drawIcon(gl, mStartMarker.getGlIcon2D(gl, mapView, true), startPoint, 0f);
	}

	// 选中哪条路线
	public void showLine(int id) {
		// An out-of-range id keeps the current selection, but populate still runs.
		if (0 <= id && id < 3) {
			selectedIndex = id;
		}
		populate();
	}

	/**
	 * 绘制图标
	 * 
	 * @param gl
	 * @param icon
	 *            图标的GLIcon2D
	 * @param gPoint
	 *            图标的经纬度坐标
	 * @param degree
	 *            旋转角度
	 */
	protected final void drawIcon(GL10 gl, GLIcon2D icon, GeoPoint gPoint, float degree) {
		// Projects the point from geographic to map pixel to GL screen coordinates. It flips y
		// against 2 * SCREEN_HEIGHT2 and rotates about the screen z axis. The blend function is
		// switched to ONE / ONE_MINUS_SRC_ALPHA for the icon and then set back to SRC_ALPHA /
		// ONE_MINUS_SRC_ALPHA. A null icon draws nothing.
		if (icon != null) {
			gl.glPushMatrix();
			gl.glLoadIdentity();
			final DoublePoint p1 = mapView.controller.geoToPixel(gPoint, null);
			final DoublePoint p2 = mapView.controller.pixel2GlScreen(p1, p1);

			gl.glTranslatef((float) p2.x, (float) (2 * GLRenderUtil.SCREEN_HEIGHT2 - p2.y), 0.0f);
			gl.glRotatef(degree, 0, 0, 1);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			icon.draw(gl);
			gl.glPopMatrix();
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	@Override
	public void clearFocus() {

	}

	@Override
	public void releaseData() {
		if (parkOverlay != null) {
			parkOverlay.releaseData();
		}
		if (oilStationOverlay != null) {
			oilStationOverlay.releaseData();
		}
		oilStationOverlay = null;
		// Empties every slot, so a later draw or onTap sees no route lines until initRoute runs
		// again.
		for (int i = 0; i < trafficOverlays.length; i++) {
			if (trafficOverlays[i] != null) {
				trafficOverlays[i].releaseData();
				trafficOverlays[i] =null;
			}
		}
		super.releaseData();
	}

	@Override
	protected Line createLine() {
		// Route lines come from the traffic overlays in draw, not from the base class's line
		// creation.
		return null;
	}

	public int getSelectedRoute() {
		return selectedIndex;
	}

	@Override
	public boolean onTap(float x, float y) {
		// Collects whether a parking or oil-station marker took the tap; a marker hit returns
		// early, before any route line can be selected.
		boolean isTaped = false;
		if (parkOverlay != null && parkOverlay.isVisible()) {
			// 点击了停车场
			if (parkOverlay.onTap(x, y)) {
				isTaped = true;
				StatServiceUtil.trackEvent(StatisticsKey.MULTI_ROUTE_PARKS_MARKER_CLICK);
			}
		}

		if (oilStationOverlay == null) {
			return false;
		}
		synchronized (oilStationOverlay) {
			if (oilStationOverlay != null && oilStationOverlay.isVisible()) {
				// 如果之前没有点击过当前显示的Overlay
				if (isTaped && !oilStationOverlay.isItemChecked()) {
				} else {
					if (oilStationOverlay.onTap(x, y)) {
						StatServiceUtil.trackEvent(StatisticsKey.MULTI_ROUTE_GAS_STATION_MARKER_CLICK);
						isTaped = true;
					}
				}
			}
		}

		// A marker hit raises the assistant draw weight to 100, and any other tap puts it back to
		// 60, the value set in the constructor and populate.
		if (isTaped) {
			setDrawAssistantWeight(100);
			return true;
		} else {
			setDrawAssistantWeight(60);
		}

		synchronized (trafficOverlays) {
			if (trafficOverlays == null || trafficOverlays.length == 0) {
				return false;
			}
			// The first visible line that accepts the tap wins, so where lines overlap the lower
			// slot index is chosen.
			for (int i = 0; i < trafficOverlays.length; i++) {
				if (trafficOverlays[i] != null && trafficOverlays[i].isVisible()) {
					if (trafficOverlays[i].onTap(x, y)) {
						selectedIndex = i;
						MapState state = MapActivity.getInstance().getState();
						if (state instanceof MapStateRoute) {
							// 点击高亮时，tab也要高亮
							((MapStateRoute) state).switchTab(selectedIndex);
						}
						return true;
					}
				}
			}
		}

		// 恢复地图标注点大小动画
		markClickAnimationExecuter.revertAnimation(mapView);

		return false;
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
	public void drawAssistantOverlays(GL10 gl) {
		try {
			synchronized (oilStationOverlay) {
				if (oilStationOverlay != null && oilStationOverlay.isVisible()) {
					oilStationOverlay.drawAssistantOverlays(gl);
				}
			}
			if (parkOverlay != null) {
				parkOverlay.drawAssistantOverlays(gl);
			}
			
			// 终点图标
			drawIcon(gl, mEndMarker.getGlIcon2D(gl, mapView, true), endPoint, 0f);
			
			
		} catch (Exception e) {
			
		}
	}

}
