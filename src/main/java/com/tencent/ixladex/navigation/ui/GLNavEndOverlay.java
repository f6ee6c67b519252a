/*
 * Renders the finished-navigation map view: one route polyline with per-segment colors, start and
 * end icons, up to four categories of highlighted traffic segments with optional mark icons, and
 * an optional camera overlay whose clicks open a viewer activity. setPoints must run before
 * setTrafficMark, because both mark placement and segment extraction index into the route
 * overlay's point list using each TrafficData's from/to. For each category N (1 to 4),
 * trafficDataN, trafficOverlaysN and markIconsN are filled together, and markFlag then decides
 * which categories draw. draw paints the lines under drawLock, while drawAssistantOverlays paints
 * icons and camera markers on top.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.NavConclusionState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLLinesOverlay.Line;
import com.tencent.ixladex.navigation.data.NoneNavData;
import com.tencent.ixladex.navigation.data.NoneNavData.TrafficData;
import com.tencent.ixladex.sns.util.Utils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLNavEndOverlay extends GLLinesOverlay 
implements GLCameraOverlay.OnCameraClickListener{
	private GLNavTrafficOverlay routeOverlay = null;
	/**
	 * Zero-length array used only as a monitor: the clearing in setTrafficMark and the whole draw
	 * pass hold it, so clearing and drawing do not interleave.
	 */
	private byte[] drawLock = new byte[0];
	private GeoPoint from;
	private GeoPoint to;
	private boolean visible = true;	
	private String fromName = null;
	private String toName = null;
	private GLIconItem fromIcon = new GLIconItem();
	private GLIconItem toIcon = new GLIconItem();
	/**
	 * Four parallel categories, numbered 1 to 4 to match the type argument of addMarks,
	 * buildTrafficOverlays and setTexName; these lists stay null until setTrafficMark supplies
	 * them.
	 */
	private ArrayList<TrafficData> trafficData1 = null;
	private ArrayList<TrafficData> trafficData2 = null;
	private ArrayList<TrafficData> trafficData3 = null;
	private ArrayList<TrafficData> trafficData4 = null;
	private ArrayList<GLNavTrafficOverlay> trafficOverlays1 = new ArrayList<GLNavTrafficOverlay>();
	private ArrayList<GLNavTrafficOverlay> trafficOverlays2 = new ArrayList<GLNavTrafficOverlay>();
	private ArrayList<GLNavTrafficOverlay> trafficOverlays3 = new ArrayList<GLNavTrafficOverlay>();
	private ArrayList<GLNavTrafficOverlay> trafficOverlays4 = new ArrayList<GLNavTrafficOverlay>();
	private ArrayList<GLIconItem> markIcons1 = new ArrayList<GLIconItem>();
	private ArrayList<GLIconItem> markIcons2 = new ArrayList<GLIconItem>();
	private ArrayList<GLIconItem> markIcons3 = new ArrayList<GLIconItem>();
	private ArrayList<GLIconItem> markIcons4 = new ArrayList<GLIconItem>();
	private GLCameraOverlay cameraOverlay = null;
	private float weight = -1;
	/**
	 * -1 draws all four categories of segment overlays but no mark icons; 1 to 4 draws only that
	 * category's segments plus its mark icons; any other value draws neither.
	 */
	private int markFlag = -1;
	public GLNavEndOverlay(MapView mapView,
			NavConclusionState navConclusionState) {
		super(mapView);
		
		// Start and end icons are decoded once here, and each resource id's string form serves as
		// that icon's key in setIcon.
		Bitmap fromBitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
				R.drawable.ic_route_from);
		Bitmap toBitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
				R.drawable.ic_route_to);
		fromIcon.setIcon(false, fromBitmap, String.valueOf(R.drawable.ic_route_from), 1);
		toIcon.setIcon(false, toBitmap, String.valueOf(R.drawable.ic_route_to), 1);
		setDrawAssistantWeight(90);
	}

	public void setPoints(ArrayList<GeoPoint> points,
			ArrayList<Integer> colorIndices) {
		// Null or empty input leaves the previous route, endpoints and traffic data untouched.
		if (points == null || points.size() == 0) {
			return;
		}
		this.from = points.get(0);
		this.to = points.get(points.size() - 1);
		// The old route overlay is released before replacement; traffic segments built earlier
		// from its points are not rebuilt here.
		if (routeOverlay != null) {
			routeOverlay.releaseData();
			routeOverlay = null;
		}
		this.routeOverlay = new GLNavTrafficOverlay(mapView, points, colorIndices);
		this.routeOverlay.setSelected(true);
		this.routeOverlay.setTextureFlag(1);
		this.routeOverlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.line_width));
		this.routeOverlay.populate();
	}

	/**
	 * 设置路况拥堵标注
	 */
	public void setTrafficMark(ArrayList<TrafficData> trafficData1,
							   ArrayList<TrafficData> trafficData2,
							   ArrayList<TrafficData> trafficData3,
							   ArrayList<TrafficData> trafficData4) {
		// Only the clearing holds drawLock; the rebuilding below runs outside it and needs
		// routeOverlay from setPoints and four non-null lists.
		synchronized (drawLock) {
			releaseOverlays(trafficOverlays1);
			releaseOverlays(trafficOverlays2);
			releaseOverlays(trafficOverlays3);
			releaseOverlays(trafficOverlays4);
			markIcons1.clear();
			markIcons2.clear();
			markIcons3.clear();
			markIcons4.clear();
		}
		this.trafficData1 = trafficData1;
		// For each category, marks are placed first, setting markPoint on the caller's TrafficData
		// objects, then segment overlays are built from the same from/to ranges.
		addMarks(this.trafficData1, 1);
		buildTrafficOverlays(this.trafficData1, 1);
		
		this.trafficData2 = trafficData2;
		addMarks(this.trafficData2, 2);
		buildTrafficOverlays(this.trafficData2, 2);
		
		this.trafficData3 = trafficData3;
		addMarks(this.trafficData3, 3);
		buildTrafficOverlays(this.trafficData3, 3);
		
		this.trafficData4 = trafficData4;
		addMarks(this.trafficData4, 4);
		buildTrafficOverlays(this.trafficData4, 4);
	}
	
	public void setMarkFlag(int markFlag) {
		this.markFlag = markFlag;
	}

	/**
	 * Releases each overlay's data, skipping null slots, then empties the list so its category can
	 * be refilled.
	 */
	private void releaseOverlays(ArrayList<GLNavTrafficOverlay> overlays) {
		for (GLNavTrafficOverlay overlay : overlays) {
			if (overlay != null) {
				overlay.releaseData();
			}
		}
		overlays.clear();
	}
	
	/**
	 * Every entry gets one icon, so markIconsN stays index-aligned with trafficDataN, and
	 * applyOverlayOffset pairs them by index. An entry with a negative start gets no mark point.
	 */
	private void addMarks(ArrayList<TrafficData> trafficData, int type) {
		for (int i = 0; i < trafficData.size(); i++) {				
			TrafficData data = trafficData.get(i);
			GLIconItem icon = new GLIconItem();
			// The icon key is the type followed by the index, e.g. type 2, entry 3 gives "23"; the
			// bitmap is decoded anew for every entry.
			icon.setIcon(false, setTexName(type), String.valueOf(type) + i, 4);
			if (data.from < 0) {
				data.markPoint = null;
			} else if (data.to - data.from == 1) {
				data.markPoint = interpolate(
						routeOverlay.getPoints().get(data.from),
						routeOverlay.getPoints().get(data.to), 0.5f);
			} else {
				// Longer ranges use an existing route point: integer division truncates first, so
				// from 10 to 15 gives j = 5/2 = 2 and marks point 12, while from equal to to marks
				// point from itself.
				int j = Math.round((data.to - data.from) / 2); 			
				data.markPoint = routeOverlay.getPoints().get(j + data.from);
			}
			switch (type){
			case 1:
				markIcons1.add(icon);
				break;
			case 2:
				markIcons2.add(icon);
				break;
			case 3:
				markIcons3.add(icon);
				break;
			case 4:
				markIcons4.add(icon);
				break;
			default:
				break;	
			}
		}
	}

	/**
	 * Maps categories 1 to 4 onto their mark bitmaps; any other type returns null.
	 */
	private Bitmap setTexName(int type) {
		Bitmap bitmap = null;
		switch (type) {
		case 1:
			bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
					R.drawable.hecha_gzt_green);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
					R.drawable.sudu);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
					R.drawable.hcgzt_green);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
					R.drawable.hcgzt_green_2d);
			break;
		default:
		}

		return bitmap;
	}
	
	private void buildTrafficOverlays(ArrayList<TrafficData> trafficData, int type) {
		for (int i = 0; i < trafficData.size(); i++) {
			TrafficData data = trafficData.get(i);
			// Skips entries with a negative index or a reversed range; from equal to to still
			// yields a one-point overlay.
			if (data.from < 0 || data.to < 0 || data.to < data.from) {
				continue;
			}
			ArrayList<GeoPoint> geos = new ArrayList<GeoPoint>();
			// Inclusive copy: from 10 to 15 yields six points.
			for (int j = data.from; j <= data.to; j++) {
				geos.add(routeOverlay.getPoints().get(j));
			}
			// Colors are given as (color, start index, end index) triples; here one triple spans
			// the whole slice, e.g. [color, 0, 5] for six points.
			ArrayList<Integer> intColor = new ArrayList<Integer>();
			intColor.add(NoneNavData.getColor(type));
			intColor.add(Integer.valueOf(0));
			intColor.add(Integer.valueOf(geos.size() - 1));

			GLNavTrafficOverlay overlay = new GLNavTrafficOverlay(mapView,
					geos, intColor);
			overlay.setSelected(true);
			overlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.line_width));
			overlay.setTextureFlag(1);
			overlay.populate();
			switch (type) {
			case 1:
				trafficOverlays1.add(overlay);
				break;
			case 2:
				trafficOverlays2.add(overlay);
				break;
			case 3:
				trafficOverlays3.add(overlay);
				break;
			case 4:
				trafficOverlays4.add(overlay);
				break;
			default:
				break;
			}

		}
	}	
	
	/**
	 * Whenever a camera overlay exists, every tap is forwarded to it and reported as consumed,
	 * whether or not it hit a camera.
	 */
	@Override
	public boolean onTap(float x, float y) {
		if (cameraOverlay != null) {
			cameraOverlay.onTap(x, y);

			return true;
		}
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
		drawIcon(gl, fromIcon.getGlIcon2D(gl, mapView, false), from);
		drawIcon(gl, toIcon.getGlIcon2D(gl, mapView, false), to);

		// Mark icons appear only when one category is selected; with -1 only the segments show.
		if (markFlag > 0){
		applyOverlayOffset(gl);
		}
		if (cameraOverlay != null) {
			cameraOverlay.drawAssistantOverlays(gl);
		}
	}

	@Override
	protected Line createLine() {
		return null;
	}

	/**
	 * Re-applies the route styling and repopulates the segment overlays in category order 4, 3, 2,
	 * 1, skipping null slots.
	 */
	@Override
	public void populate() {
		if (routeOverlay != null) {
			routeOverlay.setSelected(true);
			routeOverlay.setTextureFlag(1);
			routeOverlay.setLineWidth(mapView.getContext().getResources().getDimension(R.dimen.line_width));
			routeOverlay.populate();
		}
		for (int i = 0; i < trafficOverlays4.size(); i++) {
			GLNavTrafficOverlay overlay = trafficOverlays4.get(i);
			if (overlay != null) {
				overlay.populate();
			}
		}
		for (int i = 0; i < trafficOverlays3.size(); i++) {
			GLNavTrafficOverlay overlay = trafficOverlays3.get(i);
			if (overlay != null) {
				overlay.populate();
			}
		}
		for (int i = 0; i < trafficOverlays2.size(); i++) {
			GLNavTrafficOverlay overlay = trafficOverlays2.get(i);
			if (overlay != null) {
				overlay.populate();
			}
		}
		for (int i = 0; i < trafficOverlays1.size(); i++) {
			GLNavTrafficOverlay overlay = trafficOverlays1.get(i);
			if (overlay != null) {
				overlay.populate();
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		// The route is drawn first, then categories in the order 1, 4, 2, 3, so later categories
		// paint over earlier ones where segments overlap; each overlay's own visibility flag is
		// honoured.
		synchronized (drawLock) {
			if (routeOverlay != null) {
				routeOverlay.draw(gl);
			}
			
			if (markFlag == -1 || markFlag == 1) {
				for (int i = 0; i < trafficOverlays1.size(); i++) {
					GLNavTrafficOverlay overlay = trafficOverlays1.get(i);
					if (overlay != null && overlay.isVisible()) {
						overlay.draw(gl);
					}
				}
			}
			if (markFlag == -1 || markFlag == 4) {
				for (int i = 0; i < trafficOverlays4.size(); i++) {
					GLNavTrafficOverlay overlay = trafficOverlays4.get(i);
					if (overlay != null && overlay.isVisible()) {
						overlay.draw(gl);
					}
				}
			}
			if (markFlag == -1 || markFlag == 2) {
				for (int i = 0; i < trafficOverlays2.size(); i++) {
					GLNavTrafficOverlay overlay = trafficOverlays2.get(i);
					if (overlay != null && overlay.isVisible()) {
						overlay.draw(gl);
					}
				}
			}
			if (markFlag == -1 || markFlag == 3) {	
				for (int i = 0; i < trafficOverlays3.size(); i++) {
					GLNavTrafficOverlay overlay = trafficOverlays3.get(i);
					if (overlay != null && overlay.isVisible()) {
						overlay.draw(gl);
					}
				}
			}
		}
	}
	
	/**
	 * Picks the icon and data lists for markFlag and pairs them by index; entries without a
	 * markPoint are skipped, and any exception is caught here so the camera overlay still draws
	 * afterwards.
	 */
	private void applyOverlayOffset(GL10 gl) {
		try{
			ArrayList<GLIconItem> innerMarkIcon = null;
			ArrayList<TrafficData> innerTrafficData = null;
			switch (markFlag) {
			case 1:
				innerMarkIcon = markIcons1;
				innerTrafficData = trafficData1;
				break;
			case 2:
				innerMarkIcon = markIcons2;
				innerTrafficData = trafficData2;
				break;
			case 3:
				innerMarkIcon = markIcons3;
				innerTrafficData = trafficData3;
				break;
			case 4:
				innerMarkIcon = markIcons4;
				innerTrafficData = trafficData4;
				break;
			default:
					break;
			}
			GLIconItem item = null;
			TrafficData data = null;
			if (innerMarkIcon != null) {
				for (int i = 0; i < innerMarkIcon.size(); i++) {
					item = innerMarkIcon.get(i);
					data = innerTrafficData.get(i);				
					if (data.markPoint != null) {
						drawIcon(gl, item.getGlIcon2D(gl, mapView, false), data.markPoint);
					}
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Linear interpolation on E6 integer coordinates, truncated by the int cast: latitudes 100 and
	 * 201 at progress 0.5 give 150.5, stored as 150. xPixel holds latitude and yPixel longitude,
	 * passed to GeoPoint in that order.
	 */
	private GeoPoint interpolate(GeoPoint geoPoint, GeoPoint geoPoint2,
			float progress) {
		
		float xPixel = geoPoint.getLatitudeE6()
				+ (float) (geoPoint2.getLatitudeE6() - geoPoint.getLatitudeE6())
				* progress;
		float yPixel = geoPoint.getLongitudeE6() + (float) (geoPoint2.getLongitudeE6() - geoPoint.getLongitudeE6()) * progress;
		GeoPoint geo = new GeoPoint((int)xPixel, (int)yPixel);
		return geo;
	}
	/**
	 * @return the from
	 */
	public GeoPoint getFrom() {
		return from;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(GeoPoint from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public GeoPoint getTo() {
		return to;
	}

	/**
	 * @param to
	 *            the to to set
	 */
	public void setTo(GeoPoint to) {
		this.to = to;
	}
	
	/**
	 * Null or empty lists are ignored and keep any existing camera overlay; otherwise the previous
	 * one is released and replaced, with this overlay as its click listener.
	 */
	public void setCamera(ArrayList<CameraPassedData> cameraDatas1){
		if (cameraDatas1 == null || cameraDatas1.size() < 1) {
			return;
		}
		
		if (cameraOverlay != null) {
			cameraOverlay.releaseData();
		}
		cameraOverlay = new GLCameraOverlay(mapView, cameraDatas1, this);
		cameraOverlay.populate();
	}
	
	/**
	 * Releases the camera overlay and removes it from the map view; the field keeps its reference.
	 */
	public void releaseCameraData(){
		if(cameraOverlay != null){
			cameraOverlay.releaseData();
			mapView.removeOverlay(cameraOverlay);
		}
	}

	@Override
	public void onCameraClick(CameraPassedData data) {
        Intent streeIntent = new Intent(MapActivity.getInstance(),StreeViewActivity.class);
        streeIntent.putExtra("limit", data.limitSpeed);
        streeIntent.putExtra("speed", data.passSpeed);
        String streeUrl = Utils.formatStr(data.url1);
        streeIntent.putExtra("url1",streeUrl); 
        streeIntent.putExtra("url2",Utils.formatStr(data.url2));
        streeIntent.putExtra("cameraType",data.cameraType);
        MapActivity.getInstance().startActivity(streeIntent);
	
	}

}
