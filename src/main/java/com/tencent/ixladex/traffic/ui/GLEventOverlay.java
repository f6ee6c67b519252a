/*
 * A map overlay that shows items built from CameraDataManage's camera list and owns two child
 * overlays, one for event dots and one for incidents. Each map range change turns the screen
 * corners into geographic bounds and repopulates the overlay. When the zoom level changes, it also
 * posts a task that repopulates the children. Drawing and tap handling reach the children only at
 * scale level 15 or higher. releaseData frees the shared camera data, releases and nulls the
 * children, and then closes the writer.
 */
package com.tencent.ixladex.traffic.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.data.Camera;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.view.IncidentOverylay;
import com.tencent.ixladex.traffic.camera.CameraDataChanged;
import com.tencent.ixladex.traffic.camera.CameraDataManage;
import com.tencent.ixladex.traffic.util.CameraUtil;
import com.tencent.ixladex.traffic.util.Vector3;
import com.tencent.ixladex.util.StringUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLEventOverlay extends GLItemizedOverlay<GLOverlayItem> implements MapRangeChangeListener, CameraDataChanged {
	private static final String TAG = GLEventOverlay.class.getSimpleName();
	public static int MIN_ANGLE_DIS_THEORY_FOR_EVENT = 10;
	public static int MIN_ANGLE_DIS_IN_FACT_FOR_EVENT = 8;
	public static int MIN_ANGLE_DIS_THEORY = 6;
	public static int MIN_ANGLE_DIS_IN_FACT = 4;
	private BufferedWriter writer;
	/**
	 * Visible geographic box in E6 units: left/right hold longitudes and top/bottom latitudes,
	 * written on every range change.
	 */
	private Rect renderBounds = new Rect(0, 0, 0, 0);
	/**
	 * Same box as renderBounds, widened by CameraUtil.produceBound around boundPoint whenever that
	 * point has a nonzero latitude.
	 */
	private Rect reportBounds = new Rect(0, 0, 0, 0);
	private boolean needsRefresh = false;
	/**
	 * Last zoom level seen; starts at 15, so the first range change at any other level triggers a
	 * child repopulate.
	 */
	private int scaleLevel = 15;
	GeoPoint originPoint = new GeoPoint(0, 0);
	GeoPoint targetPoint = new GeoPoint(0, 0);

	private CameraState cameraState = new CameraState();
	private MapEventState mapEventState = new MapEventState();
	private ArrayList<Integer> indexList = new ArrayList<Integer>();
	private Vector3 cameraPos = new Vector3(0.0F, 0.0F, 0.0F);
	private Vector3 cameraDir = new Vector3(0.0F, 0.0F, 0.0F);
	private Vector3 cameraUp = new Vector3(0.0F, 0.0F, 0.0F);
	private Vector3 cameraRight = new Vector3(0.0F, 0.0F, 0.0F);

	private GeoPoint basePoint = new GeoPoint(0, 0);
	private GeoPoint boundPoint = new GeoPoint(0, 0);

	private int modeFirst = 1;
	private int modeSecond = 1;
	private int modeThird = 0;
	private int modeFourth = 1;

	public ArrayList<GPSLocationPoint> gpsPoints = new ArrayList<GPSLocationPoint>();

	public GLEventDotOverlay mDotOverlay;
	IncidentOverylay incidentOverlay;

	public class GPSLocationPoint {
		public double accuracyRevised;
		public double latitude;
		public double longitude;
		public double direction;
		public double speed;

	}

	/**
	 * Registers itself as a range listener, so onMapRangeChanged runs on every pan or zoom. It
	 * then creates the dot overlay and fetches the shared incident overlay instance.
	 */
	public GLEventOverlay(MapView context) {
		super(context);
		setIcon(false, ((BitmapDrawable) context.getResources().getDrawable(R.drawable.gl_event_overlay_icon)).getBitmap(), String.valueOf(R.drawable.gl_event_overlay_icon), 1);

		context.controller.addRangeChangeListener(this);

		mDotOverlay = new GLEventDotOverlay(mMapView);
		incidentOverlay = IncidentOverylay.getInstance(mMapView);

		setDrawAssistantWeight(70);
	}

	public void close() {
		if (writer != null) {
			try {
				writer.flush();
				writer.close();
			} catch (IOException e) {

			}
		}

	}
	
	@Override
	public void onMapRangeChanged() {
		MapController controller = mMapView.controller;
		// p is passed as both input and output of glScreen2Pixel, so pt1 must be converted before
		// p is reset to the origin corner.
		DoublePoint p = new DoublePoint(GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT);
		DoublePoint glScreen = controller.glScreen2Pixel(p, p);
		GeoPoint pt1 = controller.pixelToGeo(glScreen, null);
		p.set(0.0, 0.0);
		glScreen = controller.glScreen2Pixel(p, p);
		GeoPoint pt2 = controller.pixelToGeo(glScreen, null);

		// pt2 comes from GL screen (0,0) and pt1 from (SCREEN_WIDTH, SCREEN_HEIGHT), filling
		// left/top and right/bottom respectively.
		renderBounds.set(pt2.getLongitudeE6(), pt2.getLatitudeE6(), pt1.getLongitudeE6(), pt1.getLatitudeE6());
		reportBounds.set(pt2.getLongitudeE6(), pt2.getLatitudeE6(), pt1.getLongitudeE6(), pt1.getLatitudeE6());

		if (boundPoint.getLatitudeE6() != 0) {
			CameraUtil.produceBound(boundPoint, reportBounds, 2);
		}

		// Child overlays are repopulated only when the zoom changes, and asynchronously through
		// postAction. This overlay's own populate runs on every range change.
		if (scaleLevel != mMapView.controller.getScaleLevel()) {
			scaleLevel = mMapView.controller.getScaleLevel();
			mMapView.controller.postAction(new PopulateOverlaysTask(this));
		}

		populate();
		
	}

	/**
	 * Inclusive containment test that treats top as the upper latitude limit and bottom as the
	 * lower one. For example, with bottom 39000000 and top 40000000, a latitude of 39500000
	 * passes. It returns false for a null point.
	 */
	protected boolean needRender(GeoPoint point) {
		if (renderBounds == null || point == null)
			return false;
		else
			return renderBounds.left <= point.getLongitudeE6() && renderBounds.right >= point.getLongitudeE6() && renderBounds.top >= point.getLatitudeE6() && renderBounds.bottom <= point.getLatitudeE6();
	}

	/**
	 * Same inclusive test as needRender, but against the widened reportBounds.
	 */
	protected boolean needReportCommon(GeoPoint point) {
		if (reportBounds == null)
			return false;
		else
			return reportBounds.left <= point.getLongitudeE6() && reportBounds.right >= point.getLongitudeE6() && reportBounds.top >= point.getLatitudeE6() && reportBounds.bottom <= point.getLatitudeE6();
	}

	@Override
	public void releaseData() {
		CameraDataManage.instance.free();
		releaseOverlays();
		close();
	}

	/**
	 * The initial list is empty; items are supplied one index at a time by populateItem.
	 */
	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		return new ArrayList<GLOverlayItem>(0);
	}

	/**
	 * The title is looked up by using the camera's type as an index into Camera.cameraType2str,
	 * and the snippet is left empty.
	 */
	protected GLOverlayItem populateItem(int i) {
		Camera camera = CameraDataManage.instance.cameras.get(i);
		return new GLOverlayItem(camera.point, Camera.cameraType2str[camera.type], "", false);
	}

	public void notifyDataChanged() {
		populate();
	}

	@Override
	public void dataChanged(int type) {
		notifyDataChanged();
	}
	
	@Override
	public void draw(GL10 gl) {
	}
	
	@Override
	public void drawAssistantOverlays(GL10 gl) {
		// Below scale level 15 neither child is drawn. draw itself draws nothing, so the children
		// are this overlay's only drawn content.
		if (mMapView.controller.getScaleLevel() >= 15) {
			if(mDotOverlay != null && mDotOverlay.isVisible())
				mDotOverlay.drawAssistantOverlays(gl);	
			
			if (incidentOverlay != null && incidentOverlay.isVisible())
				incidentOverlay.drawAssistantOverlays(gl);
		}
	}

	@Override
	protected void drawItem(int index, GL10 gl) {
		GLOverlayItem item = getItem(index);
		if (item != null) {
			drawIcon(gl, getGlIcon3D(gl, mMapView, false), item.getPoint());
		}
	}

	@Override
	public boolean onTap(float x, float y) {
		// The incident overlay is tried first, then the dot overlay, then this overlay's own
		// items, and the first hit wins. If nothing is hit at level 15 or higher, focusOnItem(-1)
		// drops the current focus. Below level 15 the method returns false without changing focus.
		if (mMapView.controller.getScaleLevel() >= 15) {
			boolean ret = false;
			if (incidentOverlay != null && incidentOverlay.isVisible()) {
				ret = incidentOverlay.onTap(x, y);
				if (ret) {
					return true;
				}
			}
			if (mDotOverlay != null && mDotOverlay.isVisible()){
				ret = mDotOverlay.onTap(x, y);
				if (ret) {
					return true;
				}
			}
			if (super.onTap(x, y))
				return true;

			focusOnItem(-1);
		}
		return false;
	}

	@Override
	public boolean isOnTap(float x, float y) {
		if (!isVisible()) {
			return false;
		}
		// Only the two child overlays are checked here; this overlay's own items are not part of
		// the hit test.
		if (mMapView.controller.getScaleLevel() >= 15) {
			boolean ret = false;
			if (incidentOverlay != null && incidentOverlay.isVisible()) {
				ret = incidentOverlay.isOnTap(x, y);
				if (ret) {
					return true;
				}
			}
			if (mDotOverlay != null && mDotOverlay.isVisible()) {
				ret = mDotOverlay.isOnTap(x, y);
				if (ret) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * The same index is forwarded both as the dot overlay's highlight and as the incident
	 * overlay's focus.
	 */
	public void highLightDot(int focusIndex) {
		if(mDotOverlay != null){
			mDotOverlay.highLight(focusIndex);
		}
		if(incidentOverlay != null){
			incidentOverlay.focusOnItem(focusIndex);
		}
	}

	/**
	 * Nulling the fields after release makes PopulateOverlaysTask and the draw and tap paths skip
	 * the released children.
	 */
	private void releaseOverlays() {
		if (mDotOverlay != null) {
			mDotOverlay.releaseData();
			mDotOverlay = null;
		}
		if (incidentOverlay != null) {
			incidentOverlay.releaseData();
			incidentOverlay = null;
		}
	}

	@Override
	public void focusOnItem(int index) {
		// The base class updates focus first, and the bubble is built only if an item exists at
		// that index.
		super.focusOnItem(index);
		GLOverlayItem item = getItem(index);
		if (item != null) {
			LayoutInflater inflater = LayoutInflater.from(mMapView.getContext());
			View buttonView = inflater.inflate(R.layout.gl_event_overlay_button_view_layout, null);
			TextView tvTitle = (TextView) buttonView.findViewById(R.id.bubbleTitle);
			tvTitle.setText(item.getTitle());
			TextView tvSnippet = (TextView) buttonView.findViewById(R.id.bubbleText);
			// An empty snippet hides its text view instead of showing blank text; both bubble
			// buttons are hidden.
			if (StringUtil.isEmpty(item.getSnippet())) {
				tvSnippet.setVisibility(View.GONE);
			} else {
				tvSnippet.setVisibility(View.VISIBLE);
				tvSnippet.setText(item.getSnippet());
			}
			View button = buttonView.findViewById(R.id.bubbleButton);
			if (button != null)
				button.setVisibility(View.GONE);
			View button1 = buttonView.findViewById(R.id.bubbleButton1);
			if (button1 != null)
				button1.setVisibility(View.GONE);
			ToastHelper.showCustomToast(mMapView.getContext(), item.getTitle(), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Bearing from (x1,y1) to (x2,y2) in degrees, clockwise from +y, minus angle and truncated to
	 * an int. For (0,0)→(1,1), atan(1)=45 and the result is 90−45=45. For (1,0)→(0,1),
	 * atan(−1)=−45 and the result is 270+45=315. A vertical line gives 0 going up and 180 going
	 * down. The result is not wrapped, so 45 minus an angle of 90 returns −45.
	 */
	public static int angleBetween(int x1, int y1, int x2, int y2, double angle) {
		double result;
		if (x1 == x2 && y1 <= y2) {
			result = 0;
		} else if (x1 == x2 && y1 >= y2) {
			result = 180;
		} else {
			double transValue = Math.atan((double) (y1 - y2) / (x1 - x2)) / Math.PI * 180;
			if (x1 < x2 && y1 <= y2) {
				result = 90 - transValue;
			} else if (x1 > x2 && y1 >= y2) {
				result = 270 - transValue;
			} else if (x1 > x2 && y1 <= y2) {
				result = 270 - transValue;
			} else if (x1 < x2 && y1 >= y2) {
				result = 90 - transValue;
			} else {
				result = 0.0f;
			}
		}
		return (int) (result - angle);
	}

	/**
	 * Squared Euclidean distance in int arithmetic, with no square root. For one=(3,4) and (0,0)
	 * it returns 25.
	 */
	public static int squareDistanceBetween(Point one, int x, int y) {
		return (one.x - x) * (one.x - x) + (one.y - y) * (one.y - y);
	}

}
