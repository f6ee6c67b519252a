/*
 * Shows the whole navigation route with a moving car arrow. The route overlay is built lazily from
 * the NavData singleton, using its points plus color triples derived from the route's traffic
 * segments, on the first populate or draw that finds points available. updateLocation feeds
 * positions to a CarArrowStateManager, and drawAssistantOverlays draws that manager's current
 * state as a rotated car icon after the start and end icons. releaseData or destroy drops the
 * route overlay, which is rebuilt on the next populate, or on the next draw while NavData has a
 * route.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.CarArrowStateManager;
import com.tencent.ixladex.core.CarArrowStateManager.CarArrowState;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLLinesOverlay.Line;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler.TextureConfig;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.Route.Traffic;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 导航查看全程overlay
 */
public class GLNavSearchOverlay extends GLLinesOverlay {

	private GLIconItem fromIcon = new GLIconItem();
	private GLIconItem toIcon = new GLIconItem();

	private GLNavTrafficOverlay routeOverlay = null;

	/**
	 * Both are read from NavData once in the constructor and never reassigned afterwards.
	 */
	private GeoPoint firstPoint = null; /*资源起点*/
	private GeoPoint lastPoint = null; /*资源终点*/
	
	/**
	 * preLocation and preAngle keep the values from the previous updateLocation call; location and
	 * angle hold the latest.
	 */
	public GeoPoint preLocation;

	public GeoPoint location;

	public float angle;

	public float preAngle;

	private CarArrowStateManager arrowStateManager = new CarArrowStateManager();

	private NavData navData = NavData.getInstance();
	private boolean visible = true;
	/**
	 * Held only while draw builds and paints the route.
	 */
	private byte[] drawLock = new byte[0];
	private DoublePoint screenPoint = new DoublePoint(); 
	private GLIconItem carIcon;

	public GLNavSearchOverlay(MapView mapView) {
		super(mapView);
		
		/*
		 * 设置车标
		 */
		Bitmap carBitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
				R.drawable.car);
		carIcon = new GLIconItem();
		carIcon.setIcon(false, carBitmap, "navi_marker_location", 1);
		
		BitmapDrawable fromDrawableRef = (BitmapDrawable)mapView.getContext().getResources().getDrawable(R.drawable.ic_route_from);
		BitmapDrawable toDrawableRef = (BitmapDrawable)mapView.getContext().getResources().getDrawable(R.drawable.ic_route_to);
		
		fromIcon.setIcon(false, fromDrawableRef.getBitmap(), String.valueOf(R.drawable.ic_route_from), 1);
		toIcon.setIcon(false, toDrawableRef.getBitmap(), String.valueOf(R.drawable.ic_route_to), 1);		
		
		super.setTextureConfig(new TextureConfig());
		
		firstPoint = NavData.getInstance().getFirstPoint();
		
		lastPoint = NavData.getInstance().getLastPoint();
		setDrawWeight(10);
		setDrawAssistantWeight(95);
	}

	public void destroy() {
		if (routeOverlay != null) {
			routeOverlay.releaseData();
			routeOverlay = null;
		}
	}

	public void updateLocation(int log, int lat, float angle) {
		// Longitude comes first in this signature but GeoPoint takes latitude first, hence the
		// swapped order.
		updateLocation(new GeoPoint(lat, log), angle);
	}

	public void updateLocation(GeoPoint g, float angle) {
		// The previous position and angle are saved before overwriting; the new arrow state is
		// stamped with wall-clock milliseconds, and each update also triggers the map attach
		// animation.
		preLocation = this.location;
		preAngle = this.angle;
		this.location = g;
		this.angle = angle;
		Long curTime = System.nanoTime();
		
		CarArrowState arrowState = new CarArrowState(g.getLng(), g.getLat(), angle, System.currentTimeMillis());
		arrowStateManager.updateState(arrowState);

		arrowStateManager.triggerAttachMapAnimation(mapView.controller);
	}

	@Override
	public void populate() {
		Log.d("smart", "nav populate");
		setDrawAssistantWeight(95);
		if (routeOverlay == null) {
			getVisibleGeoBounds();
		}
		if (routeOverlay != null) {
			routeOverlay.setSelected(true);
			routeOverlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.line_width));
			routeOverlay.populate();
		}
	}

	/**
	 * Builds routeOverlay only when it is null and NavData has at least one point; otherwise it
	 * returns without change.
	 */
	private void getVisibleGeoBounds() {
		if (routeOverlay == null) {
			if (navData.getPoints() == null || navData.getPointSize() <= 0) {
				return;
			}
		}else{
			return;
		}

		ArrayList<Integer> colorIndices = getTexName();

		routeOverlay = new GLNavTrafficOverlay(mapView, navData.getPoints(), colorIndices);
		routeOverlay.setSelected(true);
		routeOverlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.line_width));
		routeOverlay.populate();
	}

	/**
	 * Builds a flat list with one triple per traffic segment: the color from NavUtil.getRoadColor
	 * on its c and speed, then its f and t point indices. Two segments give six entries, and a
	 * null route gives an empty list.
	 */
	private ArrayList<Integer> getTexName() {
		ArrayList<Integer> texNames = new ArrayList<Integer>();
		Route route = NavData.getInstance().getRoute();
		if (route != null) {
			for (int j = 0; j < route.traffics.size(); j++) {
				Traffic traffic = route.traffics.get(j);
				texNames.add(Integer.valueOf(NavUtil.getRoadColor(traffic.c, traffic.speed)));
				int commonFrom = traffic.f;
				int commonTo = traffic.t;
				texNames.add(Integer.valueOf(commonFrom));
				texNames.add(Integer.valueOf(commonTo));
			}
		}

		return texNames;
	}

	/**
	 * The route is drawn only while NavData holds a route; exceptions during building or drawing
	 * are caught and the frame goes on without the route.
	 */
	@Override
	public void draw(GL10 gl) {
		try {
			if (navData.getRoute() != null) {
				synchronized (drawLock) {
					if (routeOverlay == null) {
						getVisibleGeoBounds();
					}

					if (routeOverlay != null) {
						routeOverlay.draw(gl);
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e){
			
		}
	}

	@Override
	protected float getLineWidth() {
		return MapApplication.getContext().getResources().getDimension(R.dimen.line_width);
	}
	
	@Override
	public void releaseData() {
		if(routeOverlay != null){
			routeOverlay.releaseData();
		}
		
		// Nulling the field lets the next populate or draw rebuild the route from NavData.
		routeOverlay = null;
		super.releaseData();
	}

	@Override
	protected Line createLine() {
		return null;
	}

	@Override
	public boolean onTap(float x, float y) {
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
	public void clearFocus() {
		
	}
	
	@Override
	public void drawAssistantOverlays(GL10 gl) {
		/*绘制资源起点和终点*/
		try{
			drawIcon(gl, fromIcon.getGlIcon2D(gl, mapView, false), firstPoint);
			drawIcon(gl, toIcon.getGlIcon2D(gl, mapView, false), lastPoint);
	
			CarArrowState currentState = arrowStateManager.getCurrentState();
			if (currentState != null) {
				/*绘制车标*/
				MapController mapController = mapView.controller;
				
				// The car's geo position becomes screen pixels, then a GL offset from the point at
				// SCREEN_WIDTH2 and SCREEN_HEIGHT2 scaled by getGlScale; e.g. x 600 with
				// SCREEN_WIDTH2 540 moves 60 pixels times the scale.
				gl.glPushMatrix();
				mapController.pixelToScreen(mapController.geoToPixel(
						new GeoPoint(currentState.getLat1e6(), currentState.getLng1e6()), screenPoint), screenPoint);

				double offsetX = screenPoint.x - GLRenderUtil.SCREEN_WIDTH2;
				// 屏幕坐标系与GL坐标系Y方向相反
				double offsetY = GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y;

				gl.glTranslatef((float) (offsetX * mapController.getGlScale()),
						(float) (offsetY * mapController.getGlScale()), 0);
				// Rotating about the negative z axis turns the arrow clockwise as heading grows.
				gl.glRotatef((float) currentState.heading, 0, 0, -1);
				
				// The car is blended with a GL_ONE source factor, and the usual alpha blend is
				// restored after popping the matrix so later drawing is unaffected.
				gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				carIcon.getGlIcon3D(gl, mapView, false).draw(gl);
				
				gl.glPopMatrix();
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
		} catch (Exception e){
			
		}
	}

}
