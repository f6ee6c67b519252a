/*
 * Holds the map view state (integer scale level, fractional glScale, center as a GeoPoint and as
 * Mercator world pixels, rotation and skew) and converts points between E6 geographic coordinates,
 * world pixels, flat screen points and projected GL screen points. Gesture and animation entry
 * points mostly queue numbered Action objects on a ControlThread, which applies them later through
 * performAction and executeAction. prepareRender snapshots the state, asks the native engine
 * through jni under DataThread.engineDataLock which tiles and annotations are needed, and hands
 * that work to DataThread and the text cache. Range, level, scale-limit, center, surface and 2D/3D
 * listeners are called from copies of their lists.
 */
package com.tencent.ixladex.core;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.tencent.map.gl.JNI;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.IMapDimensionalChangedListener;
import com.tencent.ixladex.basemap.MapCenterChangeListener;
import com.tencent.ixladex.basemap.MapLevelChangeListener;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.basemap.MapScaleLimitReachListener;
import com.tencent.ixladex.basemap.RTTUpdateManager;
import com.tencent.ixladex.citydownload.download.ICityChangeListener;
import com.tencent.ixladex.core.cache.TextLoadCache;
import com.tencent.ixladex.core.cache.TextLoadId;
import com.tencent.ixladex.core.cache.TileCache;
import com.tencent.ixladex.gl.GLAnnoItem;
import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.ui.MapStateNavigation.MapStateNavigationListener;
import com.tencent.ixladex.sns.util.BitOperatorUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MapController {

	public static final String TAG = "MapController";
	
	public static final int TILE_BMP_SIZE = 256;
	
	/**
	 * Mutable on purpose: the constructor lowers both by one on narrow screens and setSatellite
	 * moves MAX_SCALE_LEVEL by one, so every clamp, zoom loop and limit check reads whatever value
	 * is current at the time.
	 */
	public static int MIN_SCALE_LEVEL = 4;
	public static int MAX_SCALE_LEVEL = 19;

	public static final int SCALE_LEVEL_NAV_DETAIL = 19;
	public static final int SCALE_LEVEL_NAV_NORMAL = 17;
	public static final int SCALE_LEVEL_NAV_CROSS = 16;
	public static final int SCALE_LEVEL_NAV_MAX = SCALE_LEVEL_NAV_CROSS;
	public static final int SCALE_LEVEL_LOCATION = 14;
	public static final int SCALE_LEVEL_CITY = 11;
	public static final int SCALE_LEVEL_DISTRICT = 13;
	public static final int SCALE_LEVEL_ROUTE = SCALE_LEVEL_NAV_CROSS;

	/**
	 * Lower bound for glScale before applyGlScale and stepScaleLevel drop a level; the matching
	 * upper bound is the literal 1.2 used in those methods.
	 */
	public static final float MIN_GLSCALE = 0.6f;

	public static final int MAX_SUPPORT_SCALE_LEVEL = 20;

	public static final int MAX_DOWNLOAD_BLOCK_NUM = 50;

	private static int defaultLongitudeE6 = 116307503;
	private static int defaultLatitudeE6 = 39984186;

	public static int DEFAULT_SACLE_LEVEL = 15;

	public static float density = 1.0f;

	public static boolean isSmallScreen = false;

	/**
	 * Assigned at the end of the constructor; the static helpers (getCity, getCurCity,
	 * getCurrScaleLevel, ensurePointInScreen, whenSdcardStatesChanged) go through it and fall back
	 * to empty or default results while it is null.
	 */
	static MapController instance = null;

	public static boolean sOpenedException = false;

	public static File satDir;

	/**
	 * View center in world pixels at the current scale level. Its y axis grows northward, as
	 * geoToPixel adds the log term, which is why pixelToScreen and screenToPixel flip y against
	 * the downward screen axis.
	 */
	public DoublePoint centerPixelPoint = new DoublePoint();

	public static File storageDir;

	public static final double MAX_SKEW_ANGLE = 55.0;

	public String rootPath;

	/**
	 * worldPixels is 256 * 2^scaleLevel, e.g. level 15 gives 8388608; the other three are derived
	 * from it and are recomputed together by refreshWorldPixels and setScaleLevelInternal.
	 */
	double worldPixels;
	double worldHalf;
	double pixelsPerDegree;
	double pixelsPerRadian;

	/**
	 * Fixed level-20 versions of the world constants: 2.68435456E8 equals 256 * 2^20, the same
	 * figure geo2PixelStandardScaleLevel computes locally; pixel20ToGeo uses these.
	 */
	private double worldPixels20 = 2.68435456E08;
	private double halfWorld20 = worldPixels20 / 2.0;
	private double pixelsPerDegree20 = worldPixels20 / 360.0;
	private double pixelsPerRadian20 = worldPixels20 / 6.283185307179586;

	/**
	 * rotateSin and rotateCos are cached by applyRotateAngle and read by the projection and drag
	 * code, so they must change together with rotateAngle.
	 */
	double rotateAngle = 0.0;
	double rotateSin = 0.0;
	double rotateCos = 1.0;

	double skewAngle = 0.0;
	double skewSin = 0.0;
	double skewCos = 1.0;

	/**
	 * Written by applySkewAngle from the skew angle plus 90 degrees.
	 */
	double skewCosAlt = 0.0;
	double skewNegSin = 1.0;

	/**
	 * applySkewAngle sets skewSinInv to sin(skew) and skewCosInv to cos(skew); pixel2GlScreen
	 * reads them only while skewAngle is non-zero.
	 */
	double skewCosInv = 0.0;
	double skewSinInv = 1.0;

	/**
	 * Fractional zoom layered on the scale level; applyGlScale folds it back into the range
	 * [MIN_GLSCALE, 1.2] by moving the level, except at the level limits where it is pinned to 1.
	 */
	double glScale = 1.0;

	/**
	 * Snapshot taken by hasViewStateChanged; prepareRender passes these values, not the live
	 * fields, to nativePrepareRender, textLoadId and the compass and scale widgets.
	 */
	private double lastCenterX;
	private double lastCenterY;
	private double lastSkewAngle;
	private double lastRotateAngle;
	private double lastGlScale;
	GeoPoint lastGeoCenter;
	private GeoPoint center;

	/**
	 * Set only by checkScaleLimits to remember which limit was last reported, so leaving a limit
	 * produces one notifySwitchToIntermediateMapScale call.
	 */
	private int touchState = TouchState.TOUCH_NONE;

	public ControlThread controlThread;
	private DataThread dataThread;
	private TileCache tileCache;
	public TextLoadCache textLoadCache;
	private TextLoadId textLoadId;

	/**
	 * Filled by tileCache.getFulFilledItemIndices with fulfilledCount entries; its length matches
	 * the 5 passed to the TileCache constructor. freeUsedTileCacheItems hands the same indices
	 * back.
	 */
	private int[] fulfilledIndices = new int[5];

	/**
	 * One-element array passed to nativePrepareRender: set to 1000, the length of the tile arrays,
	 * before the call when the view changed (0 otherwise), and read afterwards as the number of
	 * tileXs/tileYs/tileIds entries to queue.
	 */
	private int[] needDrawCounts = new int[1];
	private int[] tileXs = new int[1000], tileYs = new int[1000], tileIds = new int[1000];
	/**
	 * Four ints filled by nativePrepareRender and passed on to textLoadId.reset as the render
	 * bounds.
	 */
	private int[] renderBounds = new int[4];

	private int fulfilledCount;

	public double mOldPX = 0;
	public JNI jni = new JNI();
	// bit flags: 1 map, 2 satellite, 4 navigation, 8 traffic, 16 gray
	private int mapMode = 1;

	private boolean is3DMode;

	public boolean isGlInited = false;

	private boolean lastStateFlag;
	private int lastMapMode;

	/**
	 * Makes the next hasViewStateChanged return true even when no field moved; set by forceReset,
	 * e.g. after refreshTraffic, and cleared by that call.
	 */
	private boolean forceResetFlag = false;

	private boolean reservedFlag = false;

	private DoublePoint cityPixelPoint = new DoublePoint();

	private boolean trafficOn = false;
	/**
	 * Re-reads the settings flag on every call, so the cached trafficOn is only as fresh as the
	 * last call.
	 */
	public boolean isTraffic() {
		trafficOn = SettingActivity.isShowRealtimeTraffic;
		return trafficOn;
	}

	public static boolean sOpenedTraffic = true;

	private RTTUpdateManager rttUpdateManager;

	String trafficCity = "";

	private String lastTrafficCity;

	public void setTrafficDataUpdater(MapStateNavigationListener myListener) {
	}

	/**
	 * The argument is not consulted; any storage change re-resolves the directories and
	 * re-initialises the engine, holding DataThread.engineDataLock so data work does not touch the
	 * engine mid-restart.
	 */
	public static void whenSdcardStatesChanged(boolean isAvailible) {
		if (instance != null) {
			synchronized (DataThread.engineDataLock) {
				instance.restartEngine();
			}
		}
	}

	/**
	 * Builds rootPath from the storage manager's off-map directory plus APP_ROOT_DIR and creates
	 * it and the static satDir below it when missing; restartEngine calls this again, so both
	 * follow the current storage location.
	 */
	private void initRootDirs() {
		rootPath = QStorageManager.getInstance().getRootDirForOffMap()
				.getAbsolutePath()
				+ QStorageManager.APP_ROOT_DIR;
		File rootDir = new File(rootPath);
		if (!rootDir.exists())
			rootDir.mkdirs();
		
		satDir = new File(rootDir,"/data/sat");
		if(!satDir.exists())
			satDir.mkdirs();
		
	}

	/**
	 * Starts the control and data threads before the engine is initialised, then reads display
	 * metrics, narrows the level range on narrow screens and calls nativeInitEngine. center stays
	 * null until initViewParam or initViewParamDefault runs; setCenter, setScaleLevel and every
	 * path through clampCenterToBounds dereference it, so one of those must come first.
	 */
	public MapController(MapView mapView2) {
		animationLock = new byte[0];
		navAnimation = new NavigationAnimation();
		mapView = mapView2;
		

		tileCache = new TileCache(5);
		textLoadCache = new TextLoadCache();
		textLoadId = new TextLoadId();

		controlThread = new ControlThread(this);
		controlThread.start();

		dataThread = new DataThread(this, this.tileCache, textLoadCache, jni);
		dataThread.start();

		initRootDirs();
		DisplayMetrics metrics = MapApplication.getContext().getResources()
				.getDisplayMetrics();

		density = metrics.density;
		// A screen narrower than 400 px shifts the level range down by one, to 3..18.
		isSmallScreen = (metrics.widthPixels < 400);
		if (isSmallScreen) {
			MIN_SCALE_LEVEL = 3;
			MAX_SCALE_LEVEL = 18;
		}
		jni.nativeInitEngine(rootPath, "v2", 1.0f, 256, density, isSmallScreen);
		instance = this;

		rttUpdateManager = new RTTUpdateManager(this);
		rttUpdateManager.setCallback(new TrafficUpdateCallback(this));
		addCenterChangeListener(new MapCenterListener(this));
	}

	/**
	 * Remembers whether traffic is on before stopping the periodic update, and restarts it only in
	 * that case, so a restart keeps the user's traffic choice.
	 */
	public void restartEngine() {
		instance.initRootDirs();
		jni.nativeInitEngine(rootPath, "v2", 1.0f, 256, density, isSmallScreen);
		boolean isTraffic = instance.isTraffic();
		stopTraffic();
		if (isTraffic)
			startTraffic();
		instance.controlThread.requestRender();
	}

	/**
	 * Starts at MIN_SCALE_LEVEL, not DEFAULT_SACLE_LEVEL.
	 */
	public void initViewParamDefault() {
		initViewParam(MIN_SCALE_LEVEL, new GeoPoint(defaultLatitudeE6,
				defaultLongitudeE6));
	}

	/**
	 * Clamps the level, e.g. 25 becomes 19 (18 on a narrow screen). The GeoPoint is stored, not
	 * copied, so later clamping and pixelToGeo round trips write into the caller's object.
	 */
	public void initViewParam(int scaleLevel, GeoPoint center) {
		this.scaleLevel = Math.min(MAX_SCALE_LEVEL,
				Math.max(MIN_SCALE_LEVEL, scaleLevel));
		this.center = center;
		refreshWorldPixels();
	}

	public void initGL(boolean bMapSizeChanged) {
		synchronized (DataThread.engineDataLock) {
			jni.nativeInitGL(bMapSizeChanged);
		}
		isGlInited = true;
	}

	/**
	 * Derives half sizes and an annotation area that extends one eighth of the width and height
	 * past each edge: for 1080x1920, SCREEN_WIDTH2 is 540, ANNO_SCREEN_LEFT -135, RIGHT 1215, TOP
	 * -240, BOTTOM 2160.
	 */
	public void resize(int width, int height) {
		Log.d(TAG, "screeWith=" + width + ", screenHeight=" + height);
		GLRenderUtil.SCREEN_WIDTH = width;
		GLRenderUtil.SCREEN_HEIGHT = height;

		GLRenderUtil.SCREEN_WIDTH2 = GLRenderUtil.SCREEN_WIDTH / 2;
		GLRenderUtil.SCREEN_HEIGHT2 = GLRenderUtil.SCREEN_HEIGHT / 2;
		GLRenderUtil.ANNO_SCREEN_LEFT = -GLRenderUtil.SCREEN_WIDTH2 / 4;
		GLRenderUtil.ANNO_SCREEN_RIGHT = width - GLRenderUtil.ANNO_SCREEN_LEFT;
		GLRenderUtil.ANNO_SCREEN_TOP = -GLRenderUtil.SCREEN_HEIGHT2 / 4;
		GLRenderUtil.ANNO_SCREEN_BOTTOM = height - GLRenderUtil.ANNO_SCREEN_TOP;
		GLRenderUtil.PX = 1.0f;

		synchronized (DataThread.engineDataLock) {
			// MAP_Z_DIS from the engine is the eye distance that glScreen2Pixel and pixel2GlScreen
			// divide by PX for their skew projection.
			GLRenderUtil.MAP_Z_DIS = jni.nativeResize(width, height);
		}
		this.notifyGLSurfaceChanged();
	}

	/**
	 * Order matters: the world constants must match scaleLevel before the center is projected, and
	 * the clamp then round-trips the pixel back into center. Example: level 4 gives worldPixels
	 * 4096 and pixelsPerDegree about 11.38.
	 */
	private void refreshWorldPixels() {
		worldPixels = (1 << scaleLevel) * 256;
		worldHalf = worldPixels / 2.0;
		pixelsPerDegree = worldPixels / 360.0;
		pixelsPerRadian = worldPixels / (2 * Math.PI);
		geoToPixel(center, centerPixelPoint);
		clampCenterToBounds();
	}

	// keeps the center inside the supported geographic area
	private void clampCenterToBounds() {
		// Converting centerPixelPoint back first lets pixel-space moves (drags) be checked in
		// degrees; the pixel is re-projected only if a bound was applied. notifyRangeChanged runs
		// on every call, clamped or not, and it also runs checkTrafficCity.
		boolean changed = false;
		this.pixelToGeo(centerPixelPoint, center);
		if (center.getLatitudeE6() < 4000000) {
			center.setLatitudeE6(4000000);
			changed = true;
		}
		if (center.getLatitudeE6() > 53500000) {
			center.setLatitudeE6(53500000);
			changed = true;
		}
		if (center.getLongitudeE6() < 73670000) {
			center.setLongitudeE6(73670000);
			changed = true;
		}
		if (center.getLongitudeE6() > 135100000) {
			center.setLongitudeE6(135100000);
			changed = true;
		}
		if (changed) {
			this.geoToPixel(center, centerPixelPoint);
		}

		notifyRangeChanged();
	}

	/**
	 * Uses the same four E6 limits that clampCenterToBounds and setScaleLevelInternal enforce;
	 * limits are inclusive.
	 */
	public static boolean isValidPosition(GeoPoint pos) {
		return pos.getLatitudeE6() >= 4000000
				&& pos.getLatitudeE6() <= 53500000
				&& pos.getLongitudeE6() >= 73670000
				&& pos.getLongitudeE6() <= 135100000;
	}

	/**
	 * Does not clamp the level to MIN/MAX and does not notify level listeners; only the range
	 * listeners hear about it through refreshWorldPixels.
	 */
	public void setScaleLevel(int sacleLevel) {
		this.scaleLevel = sacleLevel;
		refreshWorldPixels();
	}

	/**
	 * Same work as refreshWorldPixels plus clamp but without notifyRangeChanged, so the two-point
	 * zoomToSpan can probe many levels and notify once at the end.
	 */
	private void setScaleLevelInternal(int sacleLevel) {
		this.scaleLevel = sacleLevel;
		worldPixels = (1 << scaleLevel) * 256;
		worldHalf = worldPixels / 2.0;
		pixelsPerDegree = worldPixels / 360.0;
		pixelsPerRadian = worldPixels / (2 * Math.PI);

		geoToPixel(center, centerPixelPoint);
		pixelToGeo(centerPixelPoint, center);

		boolean changed = false;
		if (center.getLatitudeE6() < 4000000) {
			center.setLatitudeE6(4000000);
			changed = true;
		}
		if (center.getLatitudeE6() > 53500000) {
			center.setLatitudeE6(53500000);
			changed = true;
		}
		if (center.getLongitudeE6() < 73670000) {
			center.setLongitudeE6(73670000);
			changed = true;
		}
		if (center.getLongitudeE6() > 135100000) {
			center.setLongitudeE6(135100000);
			changed = true;
		}
		if (changed) {
			this.geoToPixel(center, centerPixelPoint);
		}
	}

	public void setScaleLevelAndGlScale(int sl, double scale) {
		this.scaleLevel = sl;
		this.glScale = scale;
		refreshWorldPixels();
	}

	/**
	 * Listeners are told only when the center pixel really moved; setting the same coordinates, or
	 * a point that clamps to the current boundary position, stays silent. Range listeners are told
	 * in either case through refreshWorldPixels.
	 */
	public void setCenter(int latE6, int lngE6) {
		this.center.setLatitudeE6(latE6);
		this.center.setLongitudeE6(lngE6);
		double oldCenterX = this.centerPixelPoint.x;
		double oldCenterY = this.centerPixelPoint.y;
		this.refreshWorldPixels();
		if (centerPixelPoint.x != oldCenterX
				|| centerPixelPoint.y != oldCenterY) {
			notifyCenterChanged();
		}
	}

	/**
	 * Used by action type 5, whose parameters are rounded by adding 0.5 before the int cast.
	 */
	private void setCenterNoNotify(int latE6, int lngE6) {
		this.center.setLatitudeE6(latE6);
		this.center.setLongitudeE6(lngE6);
		this.refreshWorldPixels();
	}

	/**
	 * Returns -1 when the surface has no size yet. Only the corner half a span south-west of the
	 * center is tested, from the deepest level down, and the first level where it lands strictly
	 * inside the GL screen is returned; e.g. a latitude span of 20000 tests a point 10000 E6
	 * south. The controller is left at the level of the last probe, MIN_SCALE_LEVEL when -1 is
	 * returned, and glScale is untouched.
	 */
	public int zoomToSpan(int latSpanE6, int lonSpanE6) {
		if (GLRenderUtil.SCREEN_WIDTH == 0 && GLRenderUtil.SCREEN_HEIGHT == 0) {
			return -1;
		}
		int minLat = center.getLatitudeE6() - latSpanE6 / 2;
		int minLng = center.getLongitudeE6() - lonSpanE6 / 2;
		GeoPoint geoPoint = new GeoPoint(minLat, minLng);
		for (int zoom = MAX_SCALE_LEVEL; zoom >= MIN_SCALE_LEVEL; --zoom) {
			this.setScaleLevel(zoom);
			DoublePoint pixelPoint = new DoublePoint(worldPixels / 2,
					worldPixels / 2);
			pixelPoint = this.geoToPixel(geoPoint, pixelPoint);

			DoublePoint screenPoint = new DoublePoint(
					GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2);
			pixel2GlScreen(pixelPoint, screenPoint);

			if (screenPoint.x > 0
					&& screenPoint.x < GLRenderUtil.SCREEN_WIDTH
					&& screenPoint.y > 0
					&& screenPoint.y < GLRenderUtil.SCREEN_HEIGHT) {
				return zoom;
			}
		}
		return -1;
	}

	/**
	 * The margins are screen coordinates of the allowed box, not distances from the edges:
	 * rightMargin and bottomMargin are compared as upper bounds on x and y. geo2ScreenPoint picks
	 * flat or GL projection by mode. On failure the level stays at MIN_SCALE_LEVEL and no range
	 * notification is sent.
	 */
	public int zoomToSpan(GeoPoint one, GeoPoint two, int leftMargin,
			int rightMargin, int topMargin, int bottomMargin) {
		DoublePoint screenPoint1 = new DoublePoint();
		DoublePoint screenPoint2 = new DoublePoint();

		for (int zoom = MAX_SCALE_LEVEL; zoom >= MIN_SCALE_LEVEL; --zoom) {
			this.setScaleLevelInternal(zoom);
			this.geo2ScreenPoint(one, screenPoint1);
			this.geo2ScreenPoint(two, screenPoint2);

			if (isInsideBounds(screenPoint1, leftMargin, rightMargin,
					topMargin, bottomMargin)
					&& isInsideBounds(screenPoint2, leftMargin, rightMargin,
							topMargin, bottomMargin)) {

				this.notifyRangeChanged();

				return zoom;
			}
		}
		return -1;
	}

	/**
	 * Insets shrink the viewport used for the test. The float f only counts iterations: 1.2, 1.0,
	 * 0.833 and 0.694 pass the MIN_GLSCALE test and 0.579 ends the loop, so only MAX_SCALE_LEVEL
	 * down to MAX_SCALE_LEVEL - 3 are tried, and the last one tried is kept.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6, Rect insets) {
		if (GLRenderUtil.SCREEN_WIDTH == 0 && GLRenderUtil.SCREEN_HEIGHT == 0) {
			return;
		}

		Rect vp = new Rect(0, 0, GLRenderUtil.SCREEN_WIDTH,
				GLRenderUtil.SCREEN_HEIGHT);
		if (insets != null) {
			vp.left += insets.left;
			vp.right -= insets.right;
			vp.top += insets.top;
			vp.bottom -= insets.bottom;
		}

		int minLat = center.getLatitudeE6() - latSpanE6 / 2;
		int minLng = center.getLongitudeE6() - lonSpanE6 / 2;
		GeoPoint geoPoint = new GeoPoint(minLat, minLng);
		int zoom = MAX_SCALE_LEVEL;
		for (float f = 1.2f; f >= MIN_GLSCALE; f /= 1.2f, --zoom) {
			this.setScaleLevel(zoom);
			DoublePoint pixelPoint = new DoublePoint(worldPixels / 2,
					worldPixels / 2);
			pixelPoint = this.geoToPixel(geoPoint, pixelPoint);

			DoublePoint screenPoint = new DoublePoint(
					GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2);
			pixel2GlScreen(pixelPoint, screenPoint);

			if (screenPoint.x > vp.left && screenPoint.x < vp.right
					&& screenPoint.y > vp.top && screenPoint.y < vp.bottom) {
				return;
			}
		}
		return;
	}

	/**
	 * MercatorTransform picks a target level/glScale pair for the pixel box; the factor between
	 * the current pair and that target is handed to applyGlScale, which multiplies it into glScale
	 * and folds the result into levels.
	 */
	public void zoomToSpan(double minPointX, double minPointY,
			double maxPointX, double maxPointY, double surfaceWidth, double surfaceHeight) {
		Pair<Integer, Double> targetScale = MercatorTransform
				.calculateScaleLevelForTwoPoint(MAX_SCALE_LEVEL, MIN_SCALE_LEVEL, minPointX,
						minPointY, maxPointX, maxPointY,
						surfaceWidth, surfaceHeight,
						MIN_GLSCALE, 0.0);

		Pair<Integer, Double> curScale = new Pair<Integer, Double>(
				getScaleLevel(), getGlScale());
		applyGlScale(MercatorTransform.multipleOfTwoScaleLevels(curScale, targetScale));
	}

	/**
	 * Only the target scale is computed here; MapAnimation builds and drives the move so the
	 * destination ends under the fixed screen point.
	 */
	public void animateCenterAndScale(GeoPoint des, double minPointX,
			double minPointY, double maxPointX, double maxPointY,
			double surfaceWidth, double surfaceHeight, double fixedScreenX,
			double fixedScreenY) {

		Pair<Integer, Double> targetScale = MercatorTransform
				.calculateScaleLevelForTwoPoint(MAX_SCALE_LEVEL, MIN_SCALE_LEVEL, minPointX,
						minPointY, maxPointX, maxPointY,
						surfaceWidth, surfaceHeight,
						MIN_GLSCALE, 0.0);

		double targetLng = des.getLongitudeE6() / 1E6;
		double targetLat = des.getLatitudeE6() / 1E6;

		MapAnimation.getInstance().resetCenterForVisualArea(fixedScreenX,
				fixedScreenY, targetLng, targetLat,
				surfaceWidth, surfaceHeight,
				targetScale.first, targetScale.second, this, null);
	}

	/**
	 * Strict comparisons, so a point exactly on a bound is outside; a null point counts as
	 * outside.
	 */
	private boolean isInsideBounds(DoublePoint point, int leftMargin,
			int rightMargin, int topMargin, int bottomMargin) {
		if (point == null) {
			return false;
		}

		return point.x > leftMargin && point.x < rightMargin
				&& point.y < bottomMargin && point.y > topMargin;
	}

	public double getWorldPixels() {
		return worldPixels;
	}

	public double getWorldPixels20() {
		return worldPixels20;

	}

	/**
	 * Spherical Mercator at the current level: x grows linearly with longitude and y with
	 * atanh(sin lat), the sine being clamped to plus or minus 0.9999 so the log stays finite near
	 * the poles. At level 15, half is 4194304, so longitude 90 gives x = 4194304 + 2097152 =
	 * 6291456 and latitude 0 gives y = 4194304. A null src yields (0, 0); dst is reused when
	 * given.
	 */
	public DoublePoint geoToPixel(GeoPoint src, DoublePoint dst) {
		double x = 0;
		double y = 0;
		if (src != null) {
			double latVal = Math.min(Math.max(
					Math.sin(src.getLatitudeE6() / 1E6 * (Math.PI / 180)), -0.9999), 0.9999);
			x = worldHalf + src.getLongitudeE6() / 1E6 * pixelsPerDegree;
			y = worldHalf + 0.5 * Math.log((1 + latVal) / (1 - latVal))
					* pixelsPerRadian;
		}

		if (dst == null) {
			dst = new DoublePoint();
		}
		dst.set(x, y);
		return dst;
	}

	/**
	 * In 3D mode the pixel is first run through pixel2GlScreen and the resulting coordinates are
	 * then passed to pixelToGeo.
	 */
	public GeoPoint pixelToGeoAuto(DoublePoint pixel, GeoPoint dst) {
		if (is3DMode) {
			DoublePoint pt = new DoublePoint();
			pt = pixel2GlScreen(pixel, pt);
			return pixelToGeo(pt, dst);
		} else {
			return pixelToGeo(pixel, dst);
		}
	}

	/**
	 * Inverse of geoToPixel: 1 - 2/(e^(2v)+1) is tanh(v) with v = (y - half)/pixelsPerRadian, and
	 * its asin gives the latitude; y equal to half yields latitude 0. The int casts truncate
	 * toward zero, so a round trip can lose up to one E6 unit.
	 */
	public GeoPoint pixelToGeo(DoublePoint src, GeoPoint dst) {
		double longitude = (src.x - worldHalf) / pixelsPerDegree;

		double latitude = Math.asin(1.0 - 2.0 / (Math.pow(Math.E,
				(src.y - worldHalf) / 0.5 / pixelsPerRadian) + 1.0)) * 180.0 / Math.PI;

		int latitudeE6 = (int) (latitude * 1E6);
		int longitudeE6 = (int) (longitude * 1E6);

		if (null == dst) {
			dst = new GeoPoint(0, 0);
		}
		dst.setLatitudeE6(latitudeE6);
		dst.setLongitudeE6(longitudeE6);

		return dst;
	}

	public GeoPoint pixel20ToGeo( DoublePoint src, GeoPoint dst ) {

		double longitude = (src.x - halfWorld20) / pixelsPerDegree20;

		double latitude = Math.asin(1.0 - 2.0 / (Math.pow(Math.E,
				(src.y - halfWorld20) / 0.5 / pixelsPerRadian20) + 1.0)) * 180.0 / Math.PI;
		
		int latitudeE6 = (int) (latitude *1E6);
		int longitudeE6 = (int) (longitude * 1E6 );
		if (null == dst) {
			dst = new GeoPoint(0, 0);
		}
		dst.setLatitudeE6(latitudeE6);
		dst.setLongitudeE6(longitudeE6);

		return dst;
	}

	/**
	 * Flat mapping that ignores rotation, skew and glScale. Example: center (1000, 1000) on a
	 * 1080x1920 screen and src (1100, 900) give x = 540 + 100 = 640 and y = 960 + 100 = 1060, the
	 * point lying south of center and therefore lower on screen.
	 */
	public DoublePoint pixelToScreen(DoublePoint src, DoublePoint dst) {
		double x = GLRenderUtil.SCREEN_WIDTH2 + (src.x - centerPixelPoint.x);
		double y = GLRenderUtil.SCREEN_HEIGHT2 - (src.y - centerPixelPoint.y);
		if (dst == null) {
			dst = new DoublePoint();
		}
		dst.set(x, y);
		return dst;
	}

	public DoublePoint screenToPixel(DoublePoint src, DoublePoint dst) {
		double pixelX = src.x - GLRenderUtil.SCREEN_WIDTH2 + centerPixelPoint.x;
		double pixelY = GLRenderUtil.SCREEN_HEIGHT2 - src.y
				+ centerPixelPoint.y;
		if (dst == null) {
			dst = new DoublePoint();
		}
		dst.set(pixelX, pixelY);
		return dst;
	}

	public GeoPoint glScreen2Geo(DoublePoint src, GeoPoint dst) {
		DoublePoint pixelPoint = this.glScreen2Pixel(src, null);
		return this.pixelToGeo(pixelPoint, dst);
	}

	/**
	 * src and dst may be the same object: each step reads both coordinates before writing them
	 * back, so dst is projected in place.
	 */
	public DoublePoint geo2ScreenPoint(GeoPoint src, DoublePoint dst) {
		if (dst == null) {
			dst = new DoublePoint();
		}
		geoToPixel(src, dst);
		if (is3DMode) {
			pixel2GlScreen(dst, dst);
		} else {
			pixelToScreen(dst, dst);
		}

		return dst;

	}

	/**
	 * x moves right and y moves up on screen (y is subtracted because screen y grows downward);
	 * the shifted point is mapped back with the same projection that produced it.
	 */
	public GeoPoint geoAddScreen2Geo(GeoPoint src,int x, int y){
		DoublePoint pixelPoint = new DoublePoint();
		geoToPixel(src, pixelPoint);
		Log.d("nav", "pix x:"+pixelPoint.x+",y"+pixelPoint.y);

		DoublePoint screenPoint = new DoublePoint();
		if (is3DMode) {
			pixel2GlScreen(pixelPoint, screenPoint);
		} else {
			pixelToScreen(pixelPoint, screenPoint);
		}
		Log.d("nav", "sx:"+screenPoint.x+",sy:"+screenPoint.y);
		screenPoint.x += x;
		screenPoint.y -= y;
		GeoPoint tmp = new GeoPoint();

		if (is3DMode) {
			glScreen2Geo(screenPoint, tmp);
		} else {

			DoublePoint tmppixel = new DoublePoint();
			screenToPixel(screenPoint, tmppixel);
			pixelToGeo(tmppixel, tmp);
		}
		
		return tmp;
	}

	// undoes the skew projection, then rotation and gl scale
	public DoublePoint glScreen2Pixel(DoublePoint src, DoublePoint dst) {
		// Works in center-origin coordinates with y pointing up. The skew step is skipped on the
		// center row (y == 0), where the tilted and flat maps meet.
		double x = src.x;
		double y = src.y;

		x -= GLRenderUtil.SCREEN_WIDTH2;
		y = GLRenderUtil.SCREEN_HEIGHT2 - y;

		if (skewAngle != 0.0 && y != 0.0) {

			// z is the eye distance in screen pixels and b the distance from the eye to the screen
			// point; each branch uses the law of sines in the triangle formed by the eye, the
			// screen point and the tilted map plane to find the distance d along that plane, then
			// stretches x by the ratio of the ray lengths.
			double z = (double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX;
			double a = skewAngle * Math.PI / 180.0;
			double b = Math.sqrt(z * z + y * y);
			double yy = 0.0, xx = 0.0;
			if (y > 0) {
				double c = Math.PI / 2 - a - Math.asin(y / b);
				double d = y * skewSin / Math.sin(c);
				xx = x * (b + d) / b;
				yy = d * Math.sin(Math.PI - c - a) / skewSin;
			} else {
				double c = Math.PI / 2 - Math.asin(-y / b);
				double d = -y * skewSin / Math.sin(Math.PI - a - c);
				xx = x * (b - d) / b;
				yy = -d * Math.sin(c) / skewSin;
			}
			x = xx;
			y = yy;
		}
		// Transpose of the rotation in pixel2GlScreen, so the two methods invert each other;
		// dividing by glScale then undoes the zoom before the point goes back through
		// screenToPixel.
		double xRotated = rotateCos * x - rotateSin * y;
		double yRotated = y * rotateCos + x * rotateSin;
		x = xRotated / glScale;
		y = yRotated / glScale;
		if (dst == null) {
			dst = new DoublePoint();
		}

		dst.set(x + GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2
				- y);
		return this.screenToPixel(dst, dst);
	}

	// applies gl scale, rotation and the skew projection
	public DoublePoint pixel2GlScreen(DoublePoint src, DoublePoint dst) {
		// Flat screen point, then glScale, then rotation, then perspective: dis = |sin(skew) * y +
		// z|, x is scaled by z/dis and y becomes y * cos(skew) * z/dis. Example: skew 30, z 1000,
		// y 200 gives dis 1100, y about 157.5 and x scaled by 0.909, so points above the center
		// are drawn closer to it.
		DoublePoint screenPoint = this.pixelToScreen(src, dst);
		double x = screenPoint.x;
		double y = screenPoint.y;

		x -= GLRenderUtil.SCREEN_WIDTH2;
		y = GLRenderUtil.SCREEN_HEIGHT2 - y;

		double xPixel = x * glScale, yPixel = glScale * y;
		x = rotateCos * xPixel + rotateSin * yPixel;
		y = -xPixel * rotateSin + yPixel * rotateCos;
		if (skewAngle != 0.0 && y != 0.0) {
			double z = (double) GLRenderUtil.MAP_Z_DIS / GLRenderUtil.PX;
			double dis = Math.abs(skewSinInv * y + z);
			double yy = y * skewCosInv / dis;
			x = x * z / dis;
			y = yy * z;
		}

		if (dst == null) {
			dst = new DoublePoint();
		}

		dst.set(x + GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2
				- y);
		return dst;
	}

	/**
	 * params.center is a copy of the center, so later moves of this map do not change it.
	 */
	public MapViewParams copyCurParams() {
		// Together with restoreMapView this saves and replays the view; rotation and skew are
		// restored as deltas from whatever the view holds then.
		MapViewParams params = new MapViewParams();
		params.skewAngle = skewAngle;
		params.rotateAngle = rotateAngle;
		params.scale = glScale;
		params.scaleLevel = scaleLevel;
		params.center = new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
		params.mode = mapMode;
		return params;
	}

	public void restoreMapView(MapViewParams params) {
		// The center goes first because scaleTo re-projects it at the restored level. scaleTo does
		// not clamp the level, and mapMode is assigned without a render request.
		setCenter(params.center.getLatitudeE6(), params.center.getLongitudeE6());
		scaleTo(params.scaleLevel, params.scale);
		rotateBy(params.rotateAngle - rotateAngle);
		addSkewAngle(params.skewAngle - skewAngle);
		mapMode = params.mode;
	}

	public int getScaleLevel() {
		return scaleLevel;
	}

	public GeoPoint getCenter() {
		return center;
	}

	public double getRotateAngle() {
		return rotateAngle;
	}

	public double getRotateSin() {
		return rotateSin;
	}

	public double getRotateCos() {
		return rotateCos;
	}

	public double getSkewAngle() {
		return skewAngle;
	}

	/**
	 * Stores the angle alone: skewSin, skewCos and the projection terms keep their previous values
	 * and no clamp to 0..MAX_SKEW_ANGLE is applied, unlike applySkewAngle.
	 */
	public void setSkewAngle(double skewAngle) {
		this.skewAngle = skewAngle;
	}

	public double getSkewSin() {
		return skewSin;
	}

	public double getSkewCos() {
		return skewCos;
	}

	public double getGlScale() {
		return glScale;
	}

	/**
	 * Turns a screen drag into a world-pixel move: dy is divided by cos(skew) for the
	 * foreshortened axis, both by glScale, then rotated into map axes. Dragging right moves the
	 * center left; dragging down raises world y. Example: no rotation or skew, glScale 2, dx 100,
	 * dy 50 move the center x by -50 and y by +25. Center listeners hear only if the clamped
	 * result differs.
	 */
	private void moveCenterByPixel(double dx, double dy) {
		dy = dy / getSkewCos();
		double x = dx / glScale;
		double y = dy / glScale;
		double oldCenterX = centerPixelPoint.x;
		double oldCenterY = centerPixelPoint.y;
		centerPixelPoint.x = centerPixelPoint.x
				- (x * getRotateCos() + y * getRotateSin());
		centerPixelPoint.y = y * getRotateCos() - x * getRotateSin()
				+ centerPixelPoint.y;
		clampCenterToBounds();
		if (centerPixelPoint.x != oldCenterX
				|| centerPixelPoint.y != oldCenterY) {
			notifyCenterChanged();
		}

	}

	/**
	 * Center listeners stay silent, but clampCenterToBounds still notifies range listeners.
	 */
	private void moveCenterByPixelNoNotify(double dx, double dy) {
		dy = dy / getSkewCos();
		double x = dx / glScale;
		double y = dy / glScale;
		centerPixelPoint.x = centerPixelPoint.x
				- (x * getRotateCos() + y * getRotateSin());
		centerPixelPoint.y = y * getRotateCos() - x * getRotateSin()
				+ centerPixelPoint.y;
		clampCenterToBounds();
	}

	private void addSkewAngle(double angle) {
		if (angle != 0) {
			applySkewAngle(skewAngle + angle);
		}
	}

	/**
	 * Clamps to [0, 55], e.g. 70 becomes 55 and -5 becomes 0. cos(90+a) is -sin a and sin(90+a) is
	 * cos a; cos(90-a) is sin a and sin(90-a) is cos a, so all four derived terms follow from the
	 * one angle.
	 */
	private void applySkewAngle(double skew) {
		skewAngle = Math.min(MAX_SKEW_ANGLE, skew);
		skewAngle = Math.max(0, skewAngle);
		double angle = skewAngle * Math.PI / 180.0;
		skewSin = Math.sin(angle);
		skewCos = Math.cos(angle);

		double upAngle = Math.PI / 2 + angle;
		skewNegSin = Math.cos(upAngle);
		skewCosAlt = Math.sin(upAngle);

		double downAngle = Math.PI / 2 - angle;
		skewSinInv = Math.cos(downAngle);
		skewCosInv = Math.sin(downAngle);
	}

	private void rotateBy(double angle) {
		if (angle != 0) {
			applyRotateAngle(rotateAngle + angle);
		}
	}

	/**
	 * Adding 360 before the remainder keeps results in [0, 360) for inputs from -360 up: 370 gives
	 * 10 and -30 gives 330, but -400 gives -40 because Java's % keeps the sign.
	 */
	private void applyRotateAngle(double angle) {
		rotateAngle = (angle + 360) % 360;
		angle = rotateAngle * Math.PI / 180.0;
		rotateSin = Math.sin(angle);
		rotateCos = Math.cos(angle);
	}

	/**
	 * Multiplies the factor into glScale, then halves it while moving up a level or doubles it
	 * while moving down until it is inside [0.6, 1.2] or a level limit stops the loop; at a limit
	 * it is pinned to 1. Example: level 15, glScale 1, factor 3 gives 1.5 at 16 and then 0.75 at
	 * 17. Level listeners run before scaleLevel changes, so during the callback the field still
	 * holds the old level.
	 */
	private void applyGlScale(double scale) {
		scale = scale * glScale;

		int sl = scaleLevel;
		if (scale > 1.2f) {
			while (scale > 1.2f
					&& sl < MAX_SCALE_LEVEL) {
				scale /= 2;
				++sl;
			}
		} else if (scale < MIN_GLSCALE) {
			while (scale < MIN_GLSCALE
					&& sl > MIN_SCALE_LEVEL) {
				scale *= 2;
				--sl;
			}

		}

		if (sl == MAX_SCALE_LEVEL && scale > 1)
			scale = 1;
		if (sl == MIN_SCALE_LEVEL && scale < 1)
			scale = 1;
		glScale = scale;
		if (scaleLevel != sl) {
			int oldScaleLevel = scaleLevel;
			notifyMapLevelChanged(sl, oldScaleLevel);
			scaleLevel = sl;
			refreshWorldPixels();
		}
		checkScaleLimits();
	}

	/**
	 * Queued as action 109; executeAction rounds the level by adding 0.5 and applies it through
	 * scaleTo on the control thread.
	 */
	public void setSacleTo(int scaleLevel, double glScale) {
		controlThread.addAction(new Action(
				109, new double[] {
						scaleLevel, glScale }));
	}

	/**
	 * Takes glScale as given, without folding it into levels, and does not clamp the level;
	 * checkScaleLimits then reports whichever limit the pair sits on.
	 */
	public void scaleTo(int scaleLevel, double glScale) {
		this.glScale = glScale;
		if (this.scaleLevel != scaleLevel) {
			int oldScaleLevel = this.scaleLevel;
			notifyMapLevelChanged(scaleLevel, oldScaleLevel);
			this.scaleLevel = scaleLevel;
			refreshWorldPixels();
		}
		checkScaleLimits();
	}

	/**
	 * Snaps glScale to 1, moving at most one level when glScale lies outside [0.6, 1.2]: 0.5 at
	 * level 15 becomes 1.0 at 14, while 1.1 stays at 15 with 1.0.
	 */
	private void stepScaleLevel() {
		int sl = scaleLevel;
		if (glScale < MIN_GLSCALE && sl > MIN_SCALE_LEVEL)
			--sl;
		else if (glScale > 1.2f
				&& sl < MAX_SCALE_LEVEL)
			++sl;
		glScale = 1;
		if (scaleLevel != sl) {
			int oldScaleLevel = scaleLevel;
			notifyMapLevelChanged(sl, oldScaleLevel);
			scaleLevel = sl;
			refreshWorldPixels();
		}

		checkScaleLimits();
	}

	/**
	 * The tolerances of about 1e-12 around 1 absorb drift from repeated multiplication. At a limit
	 * the matching listener is called on every check; the intermediate notification is sent once,
	 * when touchState leaves DRAG or ZOOM.
	 */
	private void checkScaleLimits() {
		if (scaleLevel >= MAX_SCALE_LEVEL && glScale >= 0.999999999999) {
			touchState = TouchState.TOUCH_DRAG;
			notifyMaxMapScaleLimitReach();
		} else if (scaleLevel <= MIN_SCALE_LEVEL && glScale <= 1.000000000001) {
			touchState = TouchState.TOUCH_ZOOM;
			notifyMinMapScaleLimitReach();
		} else if (touchState != TouchState.TOUCH_NONE) {
			touchState = TouchState.TOUCH_NONE;
			notifySwitchToIntermediateMapScale();
		}
	}

	/**
	 * Derived skew terms used by pixel2GlScreen are left as they are; they are read only while
	 * skewAngle is non-zero.
	 */
	private void resetTransform() {
		rotateAngle = 0.0;
		rotateSin = 0.0;
		rotateCos = 1.0;
		skewAngle = 0.0;
		skewSin = 0.0;
		skewCos = 1.0;
	}

	public void postMoveByPixel(double dx, double dy) {
		controlThread.mergeMoveAction(dx, dy);
	}

	/**
	 * Action 102 applies relative deltas, here no rotation and a skew delta; pending actions are
	 * dropped first.
	 */
	public void postSkew(double angle) {
		controlThread.clearActions();
		controlThread.addAction(new Action(
				102, new double[] {
						0, angle }));
	}

	/**
	 * Ignored unless the map is in 3D mode.
	 */
	public void postRotate(double angle) {
		if (is3D()) {
			controlThread.clearActions();
			controlThread.addAction(new Action(102,
					new double[] { angle, 0 }));
		}
	}

	/**
	 * Action 108 sets absolute rotation and skew, unlike the relative deltas of 102.
	 */
	public void setRotateAndSkewByAction(double rotate, double skew,
			boolean bClear) {
		if (bClear) {
			controlThread.clearActions();
		}
		controlThread.addAction(new Action(108, new double[] {
				rotate,skew}));
	}

	public void setCenterByAction(int latE6, int lngE6, boolean bClear) {
		if (bClear)
			controlThread.clearActions();
		controlThread.addAction(new Action(4, new double[] {
				lngE6,latE6 }));
	}

	/**
	 * post2D runs the reset at once; the 45-degree skew is then queued as a delta from the reset
	 * value of 0.
	 */
	public void postRotate2ZeroByNav(boolean isIn3D) {
		post2D();
		if (isIn3D)
			postSkew(45);
	}

	public void postSkew2AngleByMapactivity(int angle) {
		controlThread.clearActions();
		animateRotationAndSkew(
				getRotateAngle(), angle);
	}

	/**
	 * The argument is passed as the target rotation angle; animateRotationAndSkew derives the
	 * distance from the current angle.
	 */
	public void postRotateByAnim(double dis) {
		controlThread.clearActions();
		animateRotationAndSkew(dis,
				getSkewAngle());

	}

	public void postScale(double scale) {
		controlThread.clearActions();
		controlThread.addAction(new Action(
				100, new double[] { scale }));
	}

	public void postScaleTo(double scale) {
		controlThread.clearActions();
		controlThread.addAction(new Action(
				109, new double[] {
						scaleLevel, scale }));
	}

	/**
	 * Action 103 pivots the rotation on the gesture: the map is dragged so (sX, sY) sits at the
	 * screen center, rotated there, then dragged so that point ends at (eX, eY). Ignored unless in
	 * 3D mode.
	 */
	public void postRotateFix(double degree, double sX, double sY, double eX,
			double eY) {
		if (is3D()) {
			controlThread.clearActions();
			controlThread.addAction(new Action(
					103, new double[] {
							degree, sX, sY, eX, eY }));
		}
	}

	/**
	 * Action 101 uses the same pivot trick as 103, with applyGlScale in place of the rotation.
	 */
	public void postScaleFix(double scale, double sX, double sY, double eX,
			double eY) {
		controlThread.clearActions();
		controlThread.addAction(new Action(
				101, new double[] { scale,
						sX, sY, eX, eY }));
	}

	/**
	 * baseScale is fixed at class load from the initial limits, 1/2^(19-4) = 1/32768, while the
	 * offset uses the current MIN_SCALE_LEVEL: with the defaults level 4 gives 1/32768 and level
	 * 19 gives 1. Levels below the minimum return baseScale.
	 */
	public float scaleFromScaleLevel(int scaleLevel) {
		float z = baseScale;
		if (scaleLevel >= MIN_SCALE_LEVEL) {
			int i = scaleLevel - MIN_SCALE_LEVEL;
			z = baseScale * (1 << i);
		}
		return z;
	}

	public float getScale() {
		return scaleFromScaleLevel(scaleLevel);
	}

	private static final float baseScale = 1.0f / (1 << (MAX_SCALE_LEVEL - MIN_SCALE_LEVEL));

	/**
	 * Splits the total factor into count equal steps, zoom^(1/count): zoom 4 with count 2 queues
	 * factors 2 and 2. ROUND_SCALE then snaps the result, and the optional runnable is queued as
	 * non-cancelable with no delay.
	 */
	public void postZoomTo(double zoom, int count, Runnable r) {
		controlThread.clearActions();
		double[][] multiples = new double[count][];
		zoom = Math.pow(zoom, 1.0 / count);
		for (int i = 0; i < count; ++i) {
			multiples[i] = new double[] { zoom };
			controlThread.addAction(new Action(
					100, multiples[i]));
		}
		controlThread.addAction(Action.ACTION_ROUND_SCALE);
		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	/**
	 * 16 steps of 20 give the duration of 320 passed to the easing curve.
	 */
	private static final double ANIMATION_ZOOM_TIME = 20;
	private static final int ANIMATION_ZOOM_COUNT = 16;

	public void postZoomIn(Runnable r) {
		postZoomIn(2, r);
	}

	/**
	 * Each entry is a ratio of consecutive eased values and multiples[0] holds the last one, so
	 * the product of all 16 factors telescopes back to maxScale whatever shape the curve has.
	 * No-op when already at the deepest level.
	 */
	public void postZoomIn(double maxScale, Runnable r) {
		if (!canZoomIn())
			return;
		controlThread.clearActions();
		long duration = (long) (ANIMATION_ZOOM_TIME * ANIMATION_ZOOM_COUNT);
		double[][] multiples = new double[ANIMATION_ZOOM_COUNT][];
		double value = maxScale;
		for (int i = 1; i < ANIMATION_ZOOM_COUNT; ++i) {
			long time = (long) ((i) * ANIMATION_ZOOM_TIME);
			double prev = value;
			value = GLRenderUtil.easeOutQuartic(2, 1, duration, time);
			multiples[ANIMATION_ZOOM_COUNT - i] = new double[] { prev
					/ value };
		}
		multiples[0] = new double[] { value };
		for (int i = 0; i < ANIMATION_ZOOM_COUNT; ++i) {
			controlThread.addAction(new Action(
					100, multiples[i]));
		}
		controlThread.addAction(Action.ACTION_ROUND_SCALE);
		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	/**
	 * Same telescoping as postZoomIn, with a total factor of 0.5, one level out.
	 */
	public void postZoomOut(Runnable r) {
		if (!canZoomOut())
			return;
		controlThread.clearActions();
		long duration = (long) (ANIMATION_ZOOM_TIME * ANIMATION_ZOOM_COUNT);
		double[][] multiples = new double[ANIMATION_ZOOM_COUNT][];
		double value = 0.5;
		for (int i = 1; i < ANIMATION_ZOOM_COUNT; ++i) {
			long time = (long) ((i) * ANIMATION_ZOOM_TIME);
			double prev = value;
			value = GLRenderUtil.easeOutQuartic(0.5, 1, duration, time);
			multiples[ANIMATION_ZOOM_COUNT - i] = new double[] { prev
					/ value };
		}
		multiples[0] = new double[] { value };
		for (int i = 0; i < ANIMATION_ZOOM_COUNT; ++i) {
			controlThread.addAction(new Action(
					100, multiples[i]));
		}
		controlThread.addAction(Action.ACTION_ROUND_SCALE);
		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	/**
	 * Total factor is minScale, by the same telescoping; unlike the other overload no runnable is
	 * queued.
	 */
	public void postZoomOut(double minScale) {
		if (!canZoomOut())
			return;
		controlThread.clearActions();
		long duration = (long) (ANIMATION_ZOOM_TIME * ANIMATION_ZOOM_COUNT);
		double[][] multiples = new double[ANIMATION_ZOOM_COUNT][];
		double value = minScale;
		for (int i = 1; i < ANIMATION_ZOOM_COUNT; ++i) {
			long time = (long) ((i) * ANIMATION_ZOOM_TIME);
			double prev = value;
			value = GLRenderUtil.easeOutQuartic(0.5, 1, duration, time);
			multiples[ANIMATION_ZOOM_COUNT - i] = new double[] { prev
					/ value };
		}
		multiples[0] = new double[] { value };
		for (int i = 0; i < ANIMATION_ZOOM_COUNT; ++i) {
			controlThread.addAction(new Action(
					100, multiples[i]));
		}
		controlThread.addAction(Action.ACTION_ROUND_SCALE);
	}

	/**
	 * Runs on the caller's thread: it clears the queue, zeroes rotation and skew directly and
	 * re-projects the center instead of queueing an action.
	 */
	public void postReset() {
		LogUtil.i("postReset");
		is3DMode = false;
		controlThread.clearActions();
		rotateAngle = 0.0;
		rotateSin = 0.0;
		rotateCos = 1.0;
		skewAngle = 0.0;
		skewSin = 0.0;
		skewCos = 1.0;

		refreshWorldPixels();
		requestGlRender();
	}

	public void post3D() {
		Log.d(TAG, "post3D");
		post3D(false);
	}

	/**
	 * is3DMode is set before listeners run, so they read 3D; the skew then animates to
	 * MAX_SKEW_ANGLE while the rotation stays put.
	 */
	public void post3D(boolean byTouch) {
		Log.d(TAG, "post3D isByTouch=" + byTouch);
		LogUtil.i("post3D");
		is3DMode = true;
		notifyDimensionalChanged(byTouch);
		animateRotationAndSkew(
				getRotateAngle(), MAX_SKEW_ANGLE);
	}

	/**
	 * Rotation takes the shorter way round: from 350 to 10 the raw distance -340 becomes +20.
	 * Nothing is queued when both distances are zero; otherwise a tenth of each distance and the
	 * full distances go to TweenAction.
	 */
	private void animateRotationAndSkew(double finalRotateAngle,double finalSkewAngle ){
		Log.d(TAG, "postRotateAndSkewWithAnim");
		double rotateDistance = finalRotateAngle - getRotateAngle();
		rotateDistance = (rotateDistance) % 360;
		if (rotateDistance > 180) {
			rotateDistance -= 360;
		} else if (rotateDistance < -180) {
			rotateDistance += 360;
		}
		double skewDistance = finalSkewAngle - getSkewAngle();

		if (rotateDistance != 0 || skewDistance != 0) {
			LogUtil.i("postRotateAndSkew distance:" + rotateDistance + ","
					+ skewDistance);
			long curTime = System.currentTimeMillis();

			final Action action = new TweenAction(this,
					102, new double[] {finalRotateAngle,
			 finalSkewAngle, 0 , 0},true,curTime,(float)(0.1f*rotateDistance),(float)(0.1f*skewDistance),
					rotateDistance,skewDistance,finalRotateAngle,finalSkewAngle);
			controlThread.addAction(action);
		}
	}

	/**
	 * is3DMode is cleared before listeners are notified.
	 */
	public void post2D() {
		LogUtil.i("post2D");
		is3DMode = false;
		notifyDimensionalChanged(false);
		this.postReset();
	}

	public boolean is3D() {
		return is3DMode;
	}

	/**
	 * Teardown is queued rather than run here, so it executes on the control thread after the
	 * pending queue has been cleared.
	 */
	public void destroy() {
		controlThread.clearActions();
		controlThread.addAction(Action.ACTION_DESTROY);
	}

	/**
	 * k above 1 means the deepest allowed pair (MAX_SCALE_LEVEL, 1.0) lies beyond the current
	 * pair; canZoomOut mirrors this with k below 1 toward (MIN_SCALE_LEVEL, 1.0).
	 */
	public boolean canZoomIn() {
		Pair<Integer, Double> maxScale = new Pair<Integer, Double>(
				MAX_SCALE_LEVEL, 1.0);
		Pair<Integer, Double> curScale = new Pair<Integer, Double>(
				getScaleLevel(), getGlScale());
		double k = MercatorTransform.multipleOfTwoScaleLevels(curScale,
				maxScale);

		return k > 1.0;
	}

	public boolean canZoomOut() {
		Pair<Integer, Double> minScale = new Pair<Integer, Double>(
				MIN_SCALE_LEVEL, 1.0);
		Pair<Integer, Double> curScale = new Pair<Integer, Double>(
				getScaleLevel(), getGlScale());
		double k = MercatorTransform.multipleOfTwoScaleLevels(curScale,
				minScale);

		return k < 1.0;
	}

	/**
	 * Ratio of the current world size to level 20, 2^level / 2^20: level 15 gives 1/32.
	 */
	public double getScaleFromStandard() {
		double scale = (1 << scaleLevel) / 1048576.0;
		return scale;
	}

	public DoublePoint pixel2ScreenStandardScaleLevel(DoublePoint srcPoint,
			DoublePoint centerPixel, DoublePoint dst) {

		double x = GLRenderUtil.SCREEN_WIDTH2 + (srcPoint.x - centerPixel.x);
		double y = GLRenderUtil.SCREEN_HEIGHT2 - (srcPoint.y - centerPixel.y);
		if (dst == null) {
			dst = new DoublePoint();
		}
		dst.set(x, y);
		return dst;
	}

	public DoublePoint getStandardScaleLevelCenter(DoublePoint dot) {
		return geo2PixelStandardScaleLevel(center, dot);
	}

	/**
	 * Same projection as geoToPixel but always at level 20, independent of the current level;
	 * unlike geoToPixel it has no null guard for src.
	 */
	public DoublePoint geo2PixelStandardScaleLevel(GeoPoint src,
			DoublePoint dst) {
		double pixel20 = 256 * (1 << 20);
		double halfPixel20 = pixel20 / 2;
		double pixelsPerDegree20 = pixel20 / 360;
		double pixelsPerRadian20 = pixel20 / (2 * Math.PI);

		double x = 0;
		double y = 0;

		double latVal = Math.min(Math.max(
				Math.sin(src.getLatitudeE6() / 1E6 * (Math.PI / 180)), -0.9999),
				0.9999);
		x = halfPixel20 + (src.getLongitudeE6() / 1E6) * pixelsPerDegree20;
		y = halfPixel20 + 0.5 * Math.log((1 + latVal) / (1 - latVal))
				* pixelsPerRadian20;

		if (dst == null) {
			dst = new DoublePoint();
		}
		dst.set(x, y);
		return dst;
	}

	/**
	 * Type 106 is a group whose members run in order in one call; a group nested inside a group
	 * reaches executeAction's default branch and does nothing.
	 */
	public void performAction(Action action) {
		if (null == action)
			return;

		switch (action.type) {
		case 106:
			for (Action a : action.group) {
				executeAction(a);
			}
			break;
		default:
			executeAction(action);
			break;
		}
	}

	/**
	 * Parameter layout depends on the type: 101, 103 and 107 take a value followed by the start
	 * and end pivot points; 4 and 5 take latitude then longitude in E6; 100 takes one relative
	 * factor; 102 relative rotation and skew deltas; 108 absolute rotation and skew. Unknown types
	 * are ignored.
	 */
	private void executeAction(Action action) {
		switch (action.type) {
		// Destroys the GL side before the engine.
		case 1: {
			jni.nativeDestroyGL();
			jni.nativeDestroyEngine();
		}
			break;
		case 109: {
			scaleTo((int) (action.params[0] + 0.5), action.params[1]);
		}
			break;
		case 103: {
			// The first drag brings (sX, sY) to the screen center and the second moves that point
			// from the center to (eX, eY), so the map point under the start of the gesture ends
			// under its end.
			moveCenterByPixel(GLRenderUtil.SCREEN_WIDTH2 - action.params[1],
					GLRenderUtil.SCREEN_HEIGHT2 - action.params[2]);
			rotateBy(action.params[0]);
			moveCenterByPixel(action.params[3]
					- GLRenderUtil.SCREEN_WIDTH2, action.params[4]
					- GLRenderUtil.SCREEN_HEIGHT2);
			break;
		}
		case 101: {
			moveCenterByPixel(GLRenderUtil.SCREEN_WIDTH2 - action.params[1],
					GLRenderUtil.SCREEN_HEIGHT2 - action.params[2]);
			applyGlScale(action.params[0]);
			moveCenterByPixel(action.params[3]
					- GLRenderUtil.SCREEN_WIDTH2, action.params[4]
					- GLRenderUtil.SCREEN_HEIGHT2);
			break;
		}
		case 3: {
			moveCenterByPixel(action.params[0], action.params[1]);
			break;
		}
		case 4: {
			this.setCenter((int) action.params[0], (int) action.params[1]);
			break;
		}
		case 5: {
			// Adding 0.5 before the int cast rounds the interpolated positive coordinates to the
			// nearest E6 unit, and center listeners are not called.
			this.setCenterNoNotify((int) (action.params[0] + 0.5), (int) (action.params[1]+ 0.5));
			break;
		}
		case 100: {
			applyGlScale(action.params[0]);
			break;
		}
		case 102: {
			rotateBy( action.params[0]);
			addSkewAngle( action.params[1]);
			break;
		}
		case 108: {
			applyRotateAngle( action.params[0]);
			applySkewAngle( action.params[1]);
			break;
		}
		case 105: {
			stepScaleLevel();
			break;
		}
		case 6: {
			if (action.runnable != null) {
				action.runnable.run();
			}
			break;

		}
		case 104: {
			this.resetTransform();
			break;

		}

		case 107: {
			// Same pivot as 101 without center-listener calls, used by the navigation zoom steps.
			moveCenterByPixelNoNotify(GLRenderUtil.SCREEN_WIDTH2
					- action.params[1], GLRenderUtil.SCREEN_HEIGHT2
					- action.params[2]);
			applyGlScale(action.params[0]);
			moveCenterByPixelNoNotify(action.params[3]
					- GLRenderUtil.SCREEN_WIDTH2, action.params[4]
					- GLRenderUtil.SCREEN_HEIGHT2);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Marking each annotation unprepared makes the annotation loop in prepareRender call its
	 * prepareRender again for the new view.
	 */
	public void resetTextLoadCache() {
		textLoadCache.reset();

		final int anno2dSize = textLoadCache.anno2dSize;
		final int anno3dSize = textLoadCache.anno3dSize;
		final int annoSize = anno2dSize + anno3dSize;
		for (int i = 0; i < annoSize; ++i) {
			GLAnnoItem anno = textLoadCache.getAnnoForRender(i);
			anno.isPrepared = false;
		}
	}

	public void prepareRender(boolean isTimeAllocated) {
		// The traffic flag is on only when the current city has traffic and equals the non-empty
		// trafficCity. Changing the flag changes mapMode, which the next check counts as a view
		// change.
		if (this.isCurCityHasTraffic() && !trafficCity.equals("")&&getCurCity().equals(trafficCity)) {
			setTrafficMode(1);
		}else{
			setTrafficMode(0);
		}

		// A changed view cancels downloads, empties the tile list and lets native report up to
		// 1000 needed tiles; an unchanged view asks for none. The check also snapshots the state
		// passed below.
		boolean stateChanged = hasViewStateChanged();
		if (stateChanged) {
			dataThread.downloadThread.cancelDownloadRequests();
			dataThread.needDrawTiles.reset();
			needDrawCounts[0] = 1000;

		} else {
			needDrawCounts[0] = 0;
		}

		// isTimeAllocated gates the work wake-ups, the text request and the overlay update; the
		// frame itself is prepared either way.
		if (isTimeAllocated) {
			dataThread.downloadThread.notifyWork();
		}

		if (stateChanged) {
			this.resetTextLoadCache();
		}

		// State 2 means new annotations and buildings are loaded; they are swapped in for
		// rendering and the state becomes 3. State 1 is set below when new text is requested.
		if (2 == textLoadCache.state) {
			textLoadCache.switchRenderAnnos();
			jni.nativeSwitchRenderBuildings();
			textLoadCache.state = 3;
		}
		fulfilledCount = tileCache.getFulFilledItemIndices(fulfilledIndices);
		int stateChange;
		synchronized (DataThread.engineDataLock) {
			stateChange = jni.nativePrepareRender(lastMapMode, 0, lastScaleLevel, lastCenterX, lastCenterY,
					lastSkewAngle, lastRotateAngle, lastGlScale, fulfilledIndices, fulfilledCount, needDrawCounts, tileXs, tileYs, tileIds,
					renderBounds);
		}
		// Bit 0 of the native result signals a scale level change; in that case the first queued
		// tile is tagged three levels up, e.g. level 15 gives 12.
		boolean scalelevelChanged = (stateChange & 1) != 0;
		if (isTimeAllocated) {

			textLoadId.reset(lastStateFlag, lastMapMode, lastScaleLevel,
					renderBounds[0], renderBounds[1], renderBounds[2],
					renderBounds[3], GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT,
					lastRotateAngle, lastSkewAngle);
			// New text is requested only when none has been requested yet (state 0) or when the
			// identity built from the snapshot differs from the cache's; the copy and state 1
			// happen before DataThread is woken.
			if (textLoadCache.state == 0
					|| !textLoadId.equals(textLoadCache.id)) {
				textLoadCache.id.copy(textLoadId);
				textLoadCache.state = 1;
				dataThread.notifyWork();
			}
		}
		if (needDrawCounts[0] > 0) {

			for (int i = 0; i < needDrawCounts[0]; ++i) {
				int realScaleLevel;
				if (i == 0 && scalelevelChanged) {
					realScaleLevel = lastScaleLevel - 3;
				} else {
					realScaleLevel = lastScaleLevel;
				}
				dataThread.needDrawTiles.add(tileIds[i], realScaleLevel, tileXs[i], tileYs[i]);
			}
			dataThread.needDrawTiles.state = 1;
			dataThread.notifyWork();
		}

		// With mOldPX at its initial 0 no change is detected here; once it holds a positive value,
		// a different GLRenderUtil.PX makes each annotation update from the old value and mOldPX
		// then takes the new one.
		boolean pxChanged = false;
		if (mOldPX > 0 && mOldPX != GLRenderUtil.PX) {
			pxChanged = true;
		}

		{
			final int anno2dSize = textLoadCache.anno2dSize;
			final int anno3dSize = textLoadCache.anno3dSize;
			final int annoSize = anno2dSize + anno3dSize;
			for (int i = 0; i < annoSize; ++i) {
				GLAnnoItem anno = textLoadCache.getAnnoForRender(i);
				if (!anno.isPrepared){
					// 20 - lastScaleLevel is the shift from the current level to level 20, e.g. 5
					// at level 15.
					anno.prepareRender(this, 20 - lastScaleLevel,isTimeAllocated);
				}

				if (pxChanged) {
					anno.glAnno.updateWhenPXChanged(mOldPX);
				}
			}
		}

		if (pxChanged) {
			mOldPX = GLRenderUtil.PX;
		}

		mapView.prepareCompass((float) lastSkewAngle, (float) lastRotateAngle);
		mapView.prepareScale(lastScaleLevel, lastGlScale);
		if (isTimeAllocated){
			mapView.updateGLLinesOverlay();
		}
	}

	/**
	 * Returns false, without requesting, while the view is paused.
	 */
	public boolean requestGlRender() {
		if (!mapView.isPaused()) {
			mapView.requestRender();
			return true;
		}
		return false;
	}

	public void notifyGlRenderFinish() {
		controlThread.notifyGlRenderFinish();
	}

	/**
	 * Returns the tile items collected in the last prepareRender to the cache and wakes DataThread
	 * so it can refill them.
	 */
	public void freeUsedTileCacheItems() {
		if (fulfilledCount > 0) {
			tileCache.freeUsedItems(fulfilledCount, fulfilledIndices);
			dataThread.notifyWork();
		}
	}

	private boolean stateFlag;

	private int scaleLevel;
	private int lastScaleLevel;

	/**
	 * Compare and snapshot in one step: a true result copies every live field into its last* twin,
	 * so a second call with no further change returns false. Doubles are compared exactly, so any
	 * drift in center, angles or glScale counts as a change.
	 */
	private boolean hasViewStateChanged() {
		boolean result = false;
		if (this.forceResetFlag || this.stateFlag != this.lastStateFlag
				|| this.mapMode != this.lastMapMode
				|| this.scaleLevel != this.lastScaleLevel
				|| centerPixelPoint.x != this.lastCenterX
				|| centerPixelPoint.y != this.lastCenterY
				|| this.skewAngle != this.lastSkewAngle
				|| this.rotateAngle != this.lastRotateAngle
				|| this.glScale != this.lastGlScale) {
			this.forceResetFlag = false;

			this.lastStateFlag = this.stateFlag;
			this.lastMapMode = this.mapMode;
			this.lastScaleLevel = this.scaleLevel;
			this.lastCenterX = centerPixelPoint.x;
			this.lastCenterY = centerPixelPoint.y;
			this.lastSkewAngle = this.skewAngle;
			this.lastRotateAngle = this.rotateAngle;
			this.lastGlScale = this.glScale;
			result = true;
		}
		return result;
	}

	public void forceReset() {
		this.forceResetFlag = true;
	}

	/**
	 * Turning satellite on clears flags 1 and 4, sets 2 and lowers MAX_SCALE_LEVEL by one,
	 * dropping the level if it is now too deep; turning it off clears 2, sets 1 and raises the
	 * limit again, but does not restore flag 4. The early returns keep the limit from moving twice
	 * for one state.
	 */
	public void setSatellite(boolean bSet) {
		int mode = this.mapMode;
		if (bSet) {
			if (BitOperatorUtil.isBitSetByVal(
					mode, 2)) {
				return;
			} else {

				mode = BitOperatorUtil.clearBitByVal(mode,
						1);
				mode = BitOperatorUtil.clearBitByVal(mode,
						4);
				mode = BitOperatorUtil.setBitByVal(mode,
						2);

				MAX_SCALE_LEVEL -= 1;
				if (scaleLevel > MAX_SCALE_LEVEL) {
					this.setScaleLevel(MAX_SCALE_LEVEL);
				}
			}
		} else {
			if (BitOperatorUtil.isBitSetByVal(mode, 2)) {
				mode = BitOperatorUtil.clearBitByVal(mode,
						2);
				mode = BitOperatorUtil.setBitByVal(mode,
						1);

				MAX_SCALE_LEVEL += 1;
			} else {
				return;
			}
		}
		this.mapMode = mode;
		controlThread.requestRender();
	}

	/**
	 * Traffic (8) and gray (16) exclude each other: enabling either clears the other. This setter
	 * requests no render because prepareRender calls it while preparing a frame.
	 */
	public void setTrafficMode(int bitSet) {
		int mode = this.mapMode;
		if (bitSet == 0) {
			if (BitOperatorUtil.isBitSetByVal(mode, 8)) {
				mode = BitOperatorUtil.clearBitByVal(mode,
						8);
			} else {
				return;
			}
		} else {
			if (BitOperatorUtil.isBitSetByVal(mode, 8)) {
				return;
			} else {
				mode = BitOperatorUtil.clearBitByVal(mode,
						16);
				mode = BitOperatorUtil.setBitByVal(mode,
						8);
			}
		}
		this.mapMode = mode;
	}

	public void setGrayMode(int bitSet) {
		int mode = this.mapMode;
		if (bitSet == 0) {
			if (BitOperatorUtil.isBitSetByVal(mode, 16)) {
				mode = BitOperatorUtil.clearBitByVal(mode,
						16);
			} else {
				return;
			}
		} else {
			if (BitOperatorUtil.isBitSetByVal(mode, 16)) {
				return;
			} else {
				mode = BitOperatorUtil.clearBitByVal(mode,
						8);
				mode = BitOperatorUtil.setBitByVal(mode,
						16);
			}
		}
		this.mapMode = mode;
		controlThread.requestRender();
	}

	public boolean isSatellite() {
		return BitOperatorUtil.isBitSetByVal(this.mapMode,
				2);
	}

	/**
	 * Besides answering, it records the current city in lastTrafficCity, the value
	 * checkTrafficCity compares against; native returns 1 for yes.
	 */
	public boolean isCurCityHasTraffic() {
		instance.lastTrafficCity = instance.getCurCity();
		return instance.jni
				.nativeIsCityHasTraffic(instance.lastTrafficCity) == 1;
	}

	public boolean isCurCityHasTraffic(String city) {
		return instance.jni.nativeIsCityHasTraffic(city) == 1;
	}

	public boolean checkCityHasTraffic(GeoPoint geoPoint) {
		String city = getCity(geoPoint);
		return 1 == instance.jni.nativeIsCityHasTraffic(city);
	}

	public void refreshTraffic(byte[] data, int len, boolean bSwitch,
			String cityName, boolean isAllRefresh) {
		Log.d(TAG, "refreshTraffic len=" + len + ", bSwitch=" + bSwitch
				+ ", cityName=" + cityName + ", isAllRefresh=" + isAllRefresh);
		// A null buffer, or a length that differs from data.length, is dropped silently.
		if (data == null || len != data.length) {
			return;
		}
		try {
			synchronized (DataThread.engineDataLock) {
				jni.nativeRefreshTrafficData(data, len, bSwitch, cityName,
						isAllRefresh);
			}
			// forceReset makes the next prepareRender treat the frame as changed even if the view
			// did not move, so the new traffic data is used.
			instance.forceReset();
			controlThread.requestRender();
		} catch (Exception e) {
			// Both Exception and Error are caught and printed, so a failing refresh does not reach
			// the caller.
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after every range notification; the button refresh is posted to the view's thread only
	 * when a city was recorded before and it differs from the current one.
	 */
	private void checkTrafficCity() {
		String nowCity = getCurCity();
		if (lastTrafficCity != null && !lastTrafficCity.equals(nowCity)) {
			lastTrafficCity = nowCity;
			mapView.post(new TrafficButtonRefresher(this));
		}
	}

	/**
	 * The second argument is true when sOpenedTraffic is false.
	 */
	public void startTraffic() {
		boolean bFlag = false;
		if (!sOpenedTraffic)
			bFlag = true;
		if (rttUpdateManager != null) {
			rttUpdateManager.restartPeroidUpdate(
					RTTUpdateManager.FAST_UPDATE_SHORT_DURATION, bFlag);
		}
	}

	public void updateForceTraffic() {
		if (rttUpdateManager != null) {
			rttUpdateManager.restartPeroidUpdate(
					RTTUpdateManager.FAST_UPDATE_SHORT_DURATION, true);
		}
	}

	public void stopTraffic() {
		if (rttUpdateManager != null) {
			rttUpdateManager.stopPeroidUpdate();
		}
	}

	/**
	 * Turning navigation on clears flags 1 and 2 and sets 4; turning it off clears 4 and sets 1
	 * without checking the current state.
	 */
	public void setNav(boolean bSet) {
		int mode = this.mapMode;
		if (bSet) {
			if (BitOperatorUtil.isBitSetByVal(mode, 4)) {
				return;
			} else {

				mode = BitOperatorUtil.clearBitByVal(mode,
						1);
				mode = BitOperatorUtil.clearBitByVal(mode,
						2);

				mode = BitOperatorUtil.setBitByVal(mode,
						4);

			}
		} else {
			mode = BitOperatorUtil.clearBitByVal(mode,
					4);
			mode = BitOperatorUtil.setBitByVal(mode,
					1);
		}
		this.mapMode = mode;
		controlThread.requestRender();
	}

	/**
	 * Projects the point at the current level, flips y so it counts from the top (the shifted
	 * value equals worldPixels), then shifts both coordinates up to level 20: at level 15 they are
	 * multiplied by 32. It writes into instance.cityPixelPoint, a shared scratch point, and maps a
	 * null name to "".
	 */
	public static String getCity(GeoPoint point) {
		String city = "";
		if (instance != null && instance.center != null) {

			DoublePoint centerPoint = instance.geoToPixel(point, instance.cityPixelPoint);

			int y = ((1 << instance.scaleLevel) << 8) - (int) centerPoint.y;
			int x = (int) centerPoint.x;
			int zoom = 20 - instance.scaleLevel;
			x <<= zoom;
			y <<= zoom;

			city = instance.jni.getCityName(x, y);
			if (city == null)
				city = "";
		}
		return city;
	}
	
	public void autoSwapCityTraffic(){
		GeoPoint pot = this.getCenter();
		String city = getCity(pot);
		rttUpdateManager.switchPeroidUpdateToCity(city);
	}

	/**
	 * Returns "" until an instance with a center exists.
	 */
	public static String getCurCity() {

		if (instance != null && instance.center != null) {
			return getCity(instance.center);
		} else {
			return "";
		}
	}

	public void clearDataCache() {
		synchronized (DataThread.engineDataLock) {
			jni.nativeClearCache();
		}
	}

	/**
	 * Each list pairs with a reusable snapshot: a notifier copies the listeners under the list's
	 * lock and iterates the copy, so a listener may add or remove listeners during its callback.
	 * The notifiers are synchronized on this controller, so one snapshot is not filled by two
	 * notifiers at once. Scale-limit listeners are weak keys with null values.
	 */
	private List<MapRangeChangeListener> rangeListeners;
	private List<MapRangeChangeListener> rangeSnapshot;
	private List<MapLevelChangeListener> levelListeners;
	private List<MapLevelChangeListener> levelSnapshot;
	private WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener> scaleLimitListeners;
	private WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener> scaleLimitSnapshot;
	private List<MapCenterChangeListener> centerListeners;
	private List<MapCenterChangeListener> centerSnapshot;
	private List<GLMapSurfaceChangeListener> surfaceListeners;
	private List<GLMapSurfaceChangeListener> surfaceSnapshot;

	private ArrayList<IMapDimensionalChangedListener> dimensionalListeners;

	/**
	 * Range listeners run first, then the traffic-city check runs even when no listener is
	 * registered.
	 */
	public synchronized void notifyRangeChanged() {
		if (rangeListeners != null) {
			if (rangeSnapshot == null) {
				rangeSnapshot = new ArrayList<MapRangeChangeListener>();
			} else {
				rangeSnapshot.clear();
			}
			synchronized (rangeListeners) {
				rangeSnapshot.addAll(rangeListeners);
			}

			for (MapRangeChangeListener listener : rangeSnapshot) {
				listener.onMapRangeChanged();
			}
		}

		checkTrafficCity();
	}

	public synchronized void notifyMapLevelChanged(int newScalelevel,
			int oldScalelevel) {
		if (levelListeners != null) {
			if (levelSnapshot == null) {
				levelSnapshot = new ArrayList<MapLevelChangeListener>();
			} else {
				levelSnapshot.clear();
			}
			synchronized (levelListeners) {
				levelSnapshot.addAll(levelListeners);
			}

			for (MapLevelChangeListener listener : levelSnapshot) {
				listener.onMapLevelChanged(newScalelevel, oldScalelevel);
			}
		}
	}

	public synchronized void notifyMinMapScaleLimitReach() {
		if (scaleLimitListeners != null) {
			if (scaleLimitSnapshot == null) {
				scaleLimitSnapshot = new WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener>();
			} else {
				scaleLimitSnapshot.clear();
			}
			synchronized (scaleLimitListeners) {
				scaleLimitSnapshot.putAll(scaleLimitListeners);
			}

			for (MapScaleLimitReachListener listener : scaleLimitSnapshot
					.keySet()) {
				listener.onMinMapScaleLimitReach();
			}
		}
	}

	public synchronized void notifySwitchToIntermediateMapScale() {
		if (scaleLimitListeners != null) {
			if (scaleLimitSnapshot == null) {
				scaleLimitSnapshot = new WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener>();
			} else {
				scaleLimitSnapshot.clear();
			}
			synchronized (scaleLimitListeners) {
				scaleLimitSnapshot.putAll(scaleLimitListeners);
			}

			for (MapScaleLimitReachListener listener : scaleLimitSnapshot
					.keySet()) {
				listener.onSwitchToIntermediateMapScale();
			}
		}
	}

	public synchronized void notifyMaxMapScaleLimitReach() {
		if (scaleLimitListeners != null) {
			if (scaleLimitSnapshot == null) {
				scaleLimitSnapshot = new WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener>();
			} else {
				scaleLimitSnapshot.clear();
			}
			synchronized (scaleLimitListeners) {
				scaleLimitSnapshot.putAll(scaleLimitListeners);
			}

			for (MapScaleLimitReachListener listener : scaleLimitSnapshot
					.keySet()) {
				listener.onMaxMapScaleLimitReach();
			}
		}
	}

	private synchronized void notifyCenterChanged() {
		if (centerListeners != null) {
			if (centerSnapshot == null) {
				centerSnapshot = new ArrayList<MapCenterChangeListener>();
			} else {
				centerSnapshot.clear();
			}
			synchronized (centerListeners) {
				centerSnapshot.addAll(centerListeners);
			}

			for (MapCenterChangeListener listener : centerSnapshot) {
				listener.onMapCenterChanged();
			}
		}
	}

	private synchronized void notifyGLSurfaceChanged() {
		if (surfaceListeners != null) {
			if (surfaceSnapshot == null) {
				surfaceSnapshot = new ArrayList<GLMapSurfaceChangeListener>();
			} else {
				surfaceSnapshot.clear();
			}
			synchronized (surfaceListeners) {
				surfaceSnapshot.addAll(surfaceListeners);
			}

			for (GLMapSurfaceChangeListener listener : surfaceSnapshot) {
				listener.onGLMapSurfaceChanged();
			}
		}
	}

	/**
	 * Iterates the live list rather than a copy, under this controller's lock.
	 */
	private synchronized void notifyDimensionalChanged(boolean byTouch) {
		if (dimensionalListeners != null) {
			boolean is3D = is3D();
			for (IMapDimensionalChangedListener l : dimensionalListeners) {
				l.onDimensionalChanged(is3D, byTouch);
			}
		}
	}

	public synchronized void addDimensionalChangedListener(
			IMapDimensionalChangedListener listener) {
		if (dimensionalListeners == null)
			dimensionalListeners = new ArrayList<IMapDimensionalChangedListener>();
		dimensionalListeners.add(listener);
	}

	public synchronized void removeDimensionalChangedListener(
			IMapDimensionalChangedListener listener) {
		if (dimensionalListeners != null) {
			dimensionalListeners.remove(listener);
		}
	}

	/**
	 * The list is created lazily before its lock exists; duplicates by equals are ignored.
	 */
	public void addRangeChangeListener(MapRangeChangeListener l) {

		if (rangeListeners == null) {
			rangeListeners = new ArrayList<MapRangeChangeListener>();
		}

		synchronized (rangeListeners) {
			if (!rangeListeners.contains(l)) {
				rangeListeners.add(l);
			}
		}
	}

	public void removeRangeChangeListener(MapRangeChangeListener l) {
		if (rangeListeners != null) {
			synchronized (rangeListeners) {
				rangeListeners.remove(l);
			}
		}
	}

	public void addCenterChangeListener(MapCenterChangeListener l) {

		if (centerListeners == null) {
			centerListeners = new ArrayList<MapCenterChangeListener>();
		}

		synchronized (centerListeners) {
			if (!centerListeners.contains(l)) {
				centerListeners.add(l);
			}
		}
	}

	public void addMapLevelChangeListener(MapLevelChangeListener l) {

		if (levelListeners == null) {
			levelListeners = new ArrayList<MapLevelChangeListener>();
		}

		synchronized (levelListeners) {
			if (!levelListeners.contains(l)) {
				levelListeners.add(l);
			}
		}
	}

	public void addMapScaleLimitReachListener(MapScaleLimitReachListener l) {

		if (scaleLimitListeners == null) {
			scaleLimitListeners = new WeakHashMap<MapScaleLimitReachListener, MapScaleLimitReachListener>();
		}

		synchronized (scaleLimitListeners) {
			if (!scaleLimitListeners.containsKey(l)) {
				scaleLimitListeners.put(l, null);
			}
		}
	}

	public void removeCenterChangeListener(MapCenterChangeListener l) {
		if (centerListeners != null) {
			synchronized (centerListeners) {
				centerListeners.remove(l);
			}
		}
	}

	public void removeMapScaleLimitReachListener(MapScaleLimitReachListener l) {
		if (scaleLimitListeners != null) {
			synchronized (scaleLimitListeners) {
				scaleLimitListeners.remove(l);
			}
		}
	}

	public void removeMapLevelChangeListener(MapLevelChangeListener l) {
		if (levelListeners != null) {
			synchronized (levelListeners) {
				levelListeners.remove(l);
			}
		}
	}
	
	/**
	 * Keeps at most one surface listener per class: any registered listener whose class name
	 * matches the new one's is removed before it is added.
	 */
	public void addSurfaceChangedListener(GLMapSurfaceChangeListener l) {

		if (surfaceListeners == null) {
			surfaceListeners = new ArrayList<GLMapSurfaceChangeListener>();
		}

		synchronized (surfaceListeners) {
			removeSameClassSurfaceListeners(l);
			surfaceListeners.add(l);
		}
	}
	
	/**
	 * Collects matches first and removes them afterwards, so the list is not modified while being
	 * iterated; the caller holds the list's lock.
	 */
	private void removeSameClassSurfaceListeners(GLMapSurfaceChangeListener l){
		ArrayList<GLMapSurfaceChangeListener> list = new ArrayList<GLMapSurfaceChangeListener>();
		for (GLMapSurfaceChangeListener listener : surfaceListeners) {
			String className = l.getClass().getName();
			if (listener.getClass().getName().equals(className)){
				list.add(listener);
			}
		}
		for (GLMapSurfaceChangeListener listener : list) {
			surfaceListeners.remove(listener);
		}
	}

	public void removeSurfaceChangedListener(GLMapSurfaceChangeListener l) {
		if (surfaceListeners != null) {
			synchronized (surfaceListeners) {
				surfaceListeners.remove(l);
			}
		}
	}

	public void animateToCenter(GeoPoint des) {
		animateToCenter(des, true);
	}

	/**
	 * The fixed point is the screen center and no target scale is passed, so only the center is
	 * animated by MapAnimation.
	 */
	public void animateToCenter(GeoPoint des, boolean byTouch) {

		if (des != null) {

			MapAnimation animHelper = MapAnimation.getInstance();
			double targetLng = des.getLongitudeE6() / 1E6;
			double targetLat = des.getLatitudeE6() / 1E6;

			double surfaceWidth = GLRenderUtil.SCREEN_WIDTH;
			double surfaceHeight = GLRenderUtil.SCREEN_HEIGHT;

			double fixedX = GLRenderUtil.SCREEN_WIDTH / 2;
			double fixedY = GLRenderUtil.SCREEN_HEIGHT / 2;

			animHelper.resetCenterForVisualArea(fixedX, fixedY, targetLng,
					targetLat, surfaceWidth, surfaceHeight, null, null, this,
					null,byTouch);

		}
	}

	public void movePoiToVisualBoxCenter(double targetLng, double targetLat,
			double fixedScreenX, double fixedScreenY,
			double surfaceWidth, double surfaceHeight, Integer paddingRight,
			Double insertHeight) {
		MapAnimation animHelper = MapAnimation.getInstance();
		animHelper.resetCenterForVisualArea(fixedScreenX, fixedScreenY,
				targetLng, targetLat, surfaceWidth, surfaceHeight, null, null,
				this, null);
	}

	public void animateToCenter(GeoPoint des, Runnable r) {

		this.animateToCenter(des);
		this.postAction(r);
	}

	/**
	 * Queued as non-cancelable with no delay, so it runs after the actions queued before it.
	 */
	public void postAction(Runnable r) {

		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	public void animateToLocationBounds(GeoPoint des, Runnable r) {
		// Zooms in to at least SCALE_LEVEL_LOCATION and never out: level 12 becomes 14 and level
		// 16 stays 16.
		final int targetScaleLevel = (scaleLevel >= SCALE_LEVEL_LOCATION) ? scaleLevel
				: SCALE_LEVEL_LOCATION;
		animateToLocationBounds(des, targetScaleLevel, 1, r);
	}

	public void animateToLocationBounds(GeoPoint des, int targetscalelevel,
			double targetscale, Runnable r) {

		ArrayList<Action> actionList = MapAnimation.getInstance()
				.calculateAnimationsForSmoothMoveAndScale(
						this.getCenter().getLongitudeE6() / 1E6,
						this.getCenter().getLatitudeE6() / 1E6,
						this.getScaleLevel(), this.getGlScale(),
						des.getLongitudeE6() / 1E6, des.getLatitudeE6() / 1E6,
						targetscalelevel, targetscale, this.getSkewAngle(),
						this.getRotateAngle(), this.controlThread);

		if (actionList != null) {
			for (Action a : actionList) {
				controlThread.addAction(a);
			}
		}

		// The runnable is appended only when MapAnimation returned a list, and it is not marked
		// non-cancelable.
		if (actionList != null && r != null) {
			controlThread.addAction(new Action(r));
		}

	}

	/**
	 * The Rect holds E6 values, centerY latitude and centerX longitude. The target level is found
	 * by really moving the view and running zoomToSpan, which fires center and range
	 * notifications, and the original level and center are then put back before the animation is
	 * queued.
	 */
	public void animateToBound(Rect nRect, Runnable callback) {
		GeoPoint originalCenter = new GeoPoint(center.getLatitudeE6(),
				center.getLongitudeE6());
		int originalSL = scaleLevel;
		GeoPoint naiveAnimationCenter = new GeoPoint(nRect.centerY(),
				nRect.centerX());
		this.setCenter(nRect.centerY(), nRect.centerX());
		int height = nRect.height();
		int width = nRect.width();

		if (height > 0 || width > 0) {
			this.zoomToSpan(height, width);
		}
		int targetSL = scaleLevel;

		this.initViewParam(originalSL, originalCenter);

		animateToCenterAndLevel(naiveAnimationCenter, targetSL, callback, false);
	}

	/**
	 * After fitting the span into a band of the given height, the center is shifted so geo appears
	 * at y = indicatorHeight + marginTop. Example: geo at screen y 960 and y 400 give dot.y =
	 * 2*960 - 400 = 1520; recentering there puts geo 560 px above the new center, at 400. Only the
	 * flat projection is used.
	 */
	public void poiZoomMove2Center(Rect nRect, GeoPoint geo, int height,
			boolean haveTail) {

		this.controlThread.clearActions();
		this.setCenter(nRect.centerY(), nRect.centerX());
		final int marginTop = mapView.getResources().getDimensionPixelSize(
				R.dimen.map_margin_top);
		final int marginBottom = mapView.getResources().getDimensionPixelSize(
				R.dimen.map_margin_bottom);
		if (nRect.height() > 0 || nRect.width() > 0) {
			zoomToSpan(nRect.height(), nRect.width(), height);
		}
		this.setCenter(geo.getLatitudeE6(), geo.getLongitudeE6());
		// With a tail, or with a height under half the map height, the indicator is half the
		// height; otherwise marginBottom is taken off before halving.
		int indicatorHeight = haveTail ? height / 2
				: (height < mapView.getHeight() / 2 ? height / 2
						: (height - marginBottom) / 2);
		int y = indicatorHeight + marginTop;

		DoublePoint dot = new DoublePoint();

		geoToPixel(geo, dot);
		pixelToScreen(dot, dot);

		DoublePoint dot2 = new DoublePoint();

		dot.y += dot.y - y;

		screenToPixel(dot, dot2);
		GeoPoint geo1 = new GeoPoint();
		pixelToGeo(dot2, geo1);
		this.setCenter(geo1.getLatitudeE6(), geo1.getLongitudeE6());

	}

	/**
	 * t runs from 0 at time 0 to 1 at duration - 1, and the result moves from begin to end as 1 -
	 * t^4. Example: begin 4, end 1, duration 400, time 200 give t about 0.501 and a result about
	 * 3.81.
	 */
	public double easeOutQuartic(double begin, double end, long duration,
			long currentTime) {
		double t = (double) currentTime / (duration - 1);
		double t2 = t * t;
		double result = (begin - end) * (1.0 - t2 * t2) + end;
		return result;
	}

	public void poiSearchMove2Center(GeoPoint geo, int height, boolean haveTail) {

		if (geo == null) {
			return;
		}
		final int marginTop = mapView.getResources().getDimensionPixelSize(
				R.dimen.map_margin_top);
		final int marginBottom = mapView.getResources().getDimensionPixelSize(
				R.dimen.map_margin_bottom);
		final int marginSmall = mapView.getResources().getDimensionPixelSize(
				R.dimen.map_margin_small);
		// Below level 17 the map zooms to 17 in 20 eased steps whose factors multiply to 2^(17 -
		// level), e.g. 8 from level 14, each followed by a runnable that re-centers on geo. Only
		// the last pair is flagged shouldUpdateMap.
		if (scaleLevel < 17) {
			int finalScalelevel = 17;
			final long duration = 20 * 20;
			final int count = 20;
			double[][] multiples = new double[count][];

			double zoom = Math.pow(2, finalScalelevel - scaleLevel);
			double value = zoom;
			for (int i = 1; i < count; ++i) {
				long time = (long) ((i) * 20);
				double prev = value;
				value = easeOutQuartic(zoom, 1, duration, time);
				multiples[count - i] = new double[] { prev / value };
			}
			multiples[0] = new double[] { value };
			for (int i = 0; i < count; ++i) {
				Action mapActionScale = new Action(100,
						multiples[i]);
				Action mpOneFinger = new Action(new CenterMapRunnable(this,
						height, geo));
				if (i + 1 == count) {
					mapActionScale.shouldUpdateMap = true;
					mpOneFinger.shouldUpdateMap = true;
				}
				controlThread.addAction(mapActionScale);
				controlThread.addAction(mpOneFinger);
			}
		} else {
			int indicatorHeight = height < mapView.getHeight() / 2 - marginTop
					? marginTop + (marginBottom + height / 2) - marginSmall
					: height;

			this.animateCenterWithOffset(geo, indicatorHeight);
		}

	}

	/**
	 * Same mirror step as poiZoomMove2Center: after centering on nGeo, the center moves to the
	 * screen point reflected from y about nGeo's position, so nGeo ends at screen y.
	 */
	void centerGeoWithOffset(GeoPoint nGeo, int y) {
		this.setCenter(nGeo.getLatitudeE6(), nGeo.getLongitudeE6());
		DoublePoint geoDot = new DoublePoint();
		geoToPixel(nGeo, geoDot);
		pixelToScreen(geoDot, geoDot);
		DoublePoint dot2 = new DoublePoint();
		geoDot.y += geoDot.y - y;
		screenToPixel(geoDot, dot2);
		GeoPoint geo1 = new GeoPoint();
		pixelToGeo(dot2, geo1);
		this.setCenter(geo1.getLatitudeE6(), geo1.getLongitudeE6());
	}

	/**
	 * geoCenter is the live center object, not a copy. The latitude gap between the center and the
	 * point at (width/2, y/2) is taken off nGeo's latitude to get the target; the 20 move steps
	 * double to 40 when that target lies off the GL screen.
	 */
	private void animateCenterWithOffset(GeoPoint nGeo, int y) {
		GeoPoint geoCenter = center;

		DoublePoint ddd = new DoublePoint(mapView.getWidth() / 2.0, y / 2.0);

		DoublePoint screenToPixel = screenToPixel(ddd, new DoublePoint());

		GeoPoint dddGeo = new GeoPoint();

		pixelToGeo(screenToPixel, dddGeo);

		int latDis = dddGeo.getLatitudeE6() - geoCenter.getLatitudeE6();
		GeoPoint geoDis = new GeoPoint();
		geoDis.setLatitudeE6(nGeo.getLatitudeE6() - latDis);
		geoDis.setLongitudeE6(nGeo.getLongitudeE6());

		int distance = 20;

		DoublePoint pixelPoint = geoToPixel(geoDis, new DoublePoint());

		DoublePoint glScreenPoint = pixel2GlScreen(pixelPoint,
				new DoublePoint());

		if (glScreenPoint.x < 0
				|| glScreenPoint.x > GLRenderUtil.SCREEN_WIDTH
				|| glScreenPoint.y < 0
				|| glScreenPoint.y > GLRenderUtil.SCREEN_HEIGHT) {
			distance = distance * 2;
		}

		double latDistance = geoDis.getLatitudeE6() - center.getLatitudeE6();
		double nLatDistance = latDistance;
		double lngDistance = geoDis.getLongitudeE6() - center.getLongitudeE6();
		double nLngDistance = lngDistance;
		double[] latStart = AnimateUtil.triangle(center.getLatitudeE6(),
				nLatDistance, distance);

		double[] lngStart = AnimateUtil.triangle(center.getLongitudeE6(),
				nLngDistance, distance);

		for (int index = 0; index < latStart.length; index++) {
			Action mapActionMove = new Action(4,
					new double[] { latStart[index], lngStart[index] });
			if ((index + 1) == latStart.length) {
				mapActionMove.shouldUpdateMap = true;
			}
			controlThread.addAction(mapActionMove);
		}

	}

	public void animateToBound(MyRect<Double> rect, int originalWidth,
			int originalHeight, int width, int height, Pair<Integer, Double> z) {

		MapAnimation animhelper = MapAnimation.getInstance();
		animhelper.resetBoundForVisualArea(originalWidth, originalHeight,
				rect.left, rect.bottom, rect.right, rect.top, width, height,
				this, z);

	}

	/**
	 * The center moves at once; zooming and the offset recentering run as two runnables posted to
	 * the view 500 ms later.
	 */
	public void animateToBound(Rect nRect, int height) {
		if (nRect != null) {
			final int marginTop = mapView.getResources()
					.getDimensionPixelSize(R.dimen.map_margin_top);
			GeoPoint naiveAnimationCenter = new GeoPoint(nRect.centerY(),
					nRect.centerX());
			this.setCenter(naiveAnimationCenter.getLatitudeE6(),
					naiveAnimationCenter.getLongitudeE6());

			int y = height - marginTop;

			final ZoomToSpanRunnable zoomToSpanRunable = new ZoomToSpanRunnable(
					this, nRect, y);

			mapView.postDelayed(zoomToSpanRunable, 500);
			final CenterOffsetTask runOffset = new CenterOffsetTask(this,
					naiveAnimationCenter, y);

			mapView.postDelayed(runOffset, 500);
		}

	}

	/**
	 * Like the first overload but with the flat projection: the south-west corner must lie more
	 * than half the traffic_tip_point width from each side and inside a band of the given height
	 * centered on the map view. Example: map height 1600 and height 800 allow y in (400, 1200).
	 */
	public int zoomToSpan(int latSpanE6, int lonSpanE6, int height) {
		if (GLRenderUtil.SCREEN_WIDTH == 0 && GLRenderUtil.SCREEN_HEIGHT == 0) {
			return -1;
		}
		int mapHeight = mapView.getHeight();
		int offset = mapView.getResources()
				.getDrawable(R.drawable.traffic_tip_point).getMinimumWidth()
				/ 2;
		int minLat = center.getLatitudeE6() - latSpanE6 / 2;
		int minLng = center.getLongitudeE6() - lonSpanE6 / 2;
		GeoPoint geoPoint = new GeoPoint(minLat, minLng);
		for (int zoom = MAX_SCALE_LEVEL; zoom >= MIN_SCALE_LEVEL; --zoom) {
			this.setScaleLevel(zoom);
			DoublePoint pixelPoint = new DoublePoint();
			pixelPoint = this.geoToPixel(geoPoint, pixelPoint);
			pixelToScreen(pixelPoint, pixelPoint);

			if (pixelPoint.x > offset
					&& pixelPoint.x < GLRenderUtil.SCREEN_WIDTH - offset
					&& pixelPoint.y > ((mapHeight - height) / 2)
					&& pixelPoint.y < ((mapHeight + height) / 2)) {
				return zoom;
			}
		}
		return -1;
	}

	/**
	 * Zoom steps are 2^(level difference) / 0.15, truncated and capped at 16: one level gives 13
	 * steps, two or more give 16, the same level gives none. Move steps double to 24 when the
	 * target is off the GL screen. Zooming in moves first and then scales; zooming out scales
	 * first and then moves. shouldShift switches the move actions to type 5, which skips center
	 * notifications.
	 */
	private void animateToCenterAndLevel(GeoPoint des, int targetscalelevel,
			Runnable r, boolean shouldShift) {

		if (des != null) {

			controlThread.clearActions();

			int zoomStep = 0;
			double nowBeginScale = 1;
			boolean isBigger = false;
			if (scaleLevel < targetscalelevel) {
				// Zooming in starts from the full factor 2^difference; zooming out uses its
				// reciprocal, so the telescoped factors multiply to nowBeginScale either way.
				nowBeginScale = 1 << (targetscalelevel - scaleLevel);
				zoomStep = (int) (nowBeginScale / 0.15);
				isBigger = true;
			} else {
				nowBeginScale = 1 << (scaleLevel - targetscalelevel);
				if (nowBeginScale != 1) {
					zoomStep = (int) (nowBeginScale / 0.15);
				}
				nowBeginScale = 1 / nowBeginScale;
			}

			int all = 16;
			zoomStep = Math.min(all, zoomStep);

			int nScreenTime;
			DoublePoint geoDot = new DoublePoint();
			geoToPixel(des, geoDot);
			pixel2GlScreen(geoDot, geoDot);
			if (geoDot.x < 0 || geoDot.x > GLRenderUtil.SCREEN_WIDTH
					|| geoDot.y < 0 || geoDot.y > GLRenderUtil.SCREEN_HEIGHT) {
				nScreenTime = 24;
			} else {
				nScreenTime = 12;
			}
			double latDistance = (des.getLatitudeE6() - center.getLatitudeE6());
			double lngDistance = (des.getLongitudeE6() - center.getLongitudeE6());

			int count = zoomStep;
			long duration = (long) (ANIMATION_ZOOM_TIME * count);
			double[][] multiples = new double[count][];

			if (count > 0) {
				double value = nowBeginScale;
				for (int i = 1; i < count; ++i) {
					long time = (long) ((i) * ANIMATION_ZOOM_TIME);
					double prev = value;
					value = GLRenderUtil.easeOutQuartic(nowBeginScale, 1, duration,
							time);
					multiples[count - i] = new double[] { prev / value };
				}
				multiples[0] = new double[] { value };
			}

			double nLatDistance = latDistance;
			double nLngDistance = lngDistance;
			double[] latStart = null, lngStart = null;
			if (isBigger && count > 0) {
				latStart = AnimateUtil.halfTriangle(center.getLatitudeE6(),
						nLatDistance, nScreenTime);
				lngStart = AnimateUtil.halfTriangle(center.getLongitudeE6(),
						nLngDistance, nScreenTime);
			} else {
				latStart = AnimateUtil.triangle(center.getLatitudeE6(),
						nLatDistance, nScreenTime);
				lngStart = AnimateUtil.triangle(center.getLongitudeE6(),
						nLngDistance, nScreenTime);
			}

			double[][] params = new double[latStart.length][];
			for (int i = 0; i < params.length; ++i) {
				params[i] = new double[] { latStart[i], lngStart[i] };
			}

			int actiontype = 4;
			if (shouldShift) {
				actiontype = 5;
			}

			if (isBigger) {
				for (int i = 0; i < params.length; ++i) {
					controlThread.addAction(new Action(actiontype, params[i]));
				}
				for (int i = 0; i < zoomStep; ++i) {
					controlThread.addAction(new Action(
							100,
							multiples[count - 1 - i]));
				}
			} else {
				for (int i = 0; i < zoomStep; ++i) {
					controlThread.addAction(new Action(
							100, multiples[i]));
				}
				for (int i = 0; i < params.length; ++i) {
					controlThread.addAction(new Action(actiontype,
							params[i]));
				}
			}

			if (r != null) {
				controlThread.addAction(new Action(r));
			}
		}
	}

	/**
	 * Runs 40 frames, 80 when the rotation exceeds 90 degrees and the animation may be cancelled;
	 * each frame is a group of a rotation/skew delta and an absolute center step. The 800 delay is
	 * split per frame (20 or 10) unless the animation cannot be cancelled, in which case it is 0.
	 */
	public void animateToNavNonHeadingPosition(GeoPoint des,
			boolean canNotBeCanceled, Runnable r) {

		controlThread.clearActions();

		// Rotation back to north by the shorter way: rotateAngle 300 gives -300, which becomes
		// +60.
		double rotateDistance = -rotateAngle % 360;
		if (rotateDistance > 180) {
			rotateDistance -= 360;
		} else if (rotateDistance < -180) {
			rotateDistance += 360;
		}
		final int FRAME_NUMBER = 40;

		int frame = (Math.abs(rotateDistance) > 90 && !canNotBeCanceled) ? FRAME_NUMBER * 2
				: FRAME_NUMBER;
		double rotateSpeed = rotateDistance / frame;
		double skewSpeed = -skewAngle / frame;
		int fixLatOffset = (des.getLatitudeE6() - center.getLatitudeE6()) / frame;
		int fixLngOffset = (des.getLongitudeE6() - center.getLongitudeE6()) / frame;

		double[] rotateAndSkew = { rotateSpeed, skewSpeed };
		int lat_e6 = center.getLatitudeE6();
		int lng_e6 = center.getLongitudeE6();
		long delay = 800L / frame;
		if (canNotBeCanceled) {
			delay = 0;
		}
		for (int index = 0; index < frame; index++) {
			ArrayList<Action> bActions = new ArrayList<Action>();
			bActions.add(new Action(
					102, rotateAndSkew));
			lat_e6 += fixLatOffset;
			lng_e6 += fixLngOffset;
			bActions.add(new Action(5,
					new double[] { lat_e6, lng_e6 }));
			Action bAction = new Action(bActions);
			bAction.canNotBeCanceled = canNotBeCanceled;
			bAction.delay = delay;
			controlThread.addAction(bAction);
		}

		// Integer steps lose the remainder of the division, e.g. a latitude difference of 1000003
		// over 40 frames advances 1000000, so the final group sets the exact destination and
		// resets rotation and skew; it cannot be cancelled.
		ArrayList<Action> finalAct = new ArrayList<Action>();
		finalAct.add(new Action(5,
				new double[] { des.getLatitudeE6(),
						des.getLongitudeE6() }));
		finalAct.add(Action.ACTION_RESET);
		Action finalAction = new Action(finalAct);

		finalAction.canNotBeCanceled = true;
		finalAction.delay = delay;
		finalAction.shouldUpdateMap = true;
		controlThread.addAction(finalAction);
		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}

	}

	/**
	 * The 2D flag is set before listeners run; the transform reset is queued as action 104 after
	 * the queue is cleared.
	 */
	public void animateToNormal(GeoPoint des) {
		Log.d("nav", "animateToNormal");
		is3DMode = false;
		this.notifyDimensionalChanged(false);
		controlThread.clearActions();
		controlThread.addAction(new Action(104,
				new double[] { 0, 0 }, false));

	}

	public void animateToNavHeadingPostionAndScale(final GeoPoint carPosition,
			double bearing, boolean forceSkew90, Runnable r,
			boolean isChanged3D2D, int targetScaleLevel, double targetGlScale,
			GeoPoint lastLocation, double fromBearing, Integer paddingTop) {
		// The fixed point defaults to the horizontal screen center at the navigation height.
		animateToNavHeadingPostionAndScale(carPosition, bearing, forceSkew90, r,
				isChanged3D2D, targetScaleLevel, targetGlScale, lastLocation,
				fromBearing, paddingTop, GLRenderUtil.SCREEN_WIDTH2,
				GLRenderUtil.getNavCurHeight());
	}

	private NavigationAnimation navAnimation;
	private byte[] animationLock;

	public void animateToNavHeadingPostionAndScale(final GeoPoint carPosition,
			double bearing, boolean forceSkew90, Runnable r,
			boolean isChanged3D2DFirsttime, int targetScaleLevel,
			double targetGlScale, GeoPoint lastLocation, double fromBearing,
			Integer paddingTop, double fixX, double fixY) {

		// Serialised on animationLock. state1 is the target and state2 the start: when there is no
		// last location, when a forced skew has not yet reached 55, or when the 2D/3D mode has
		// just changed, the animation is rebuilt with the geo currently under the fixed point as
		// its start; otherwise it starts from the last location and bearing.
		synchronized (animationLock) {
			Log.d(TAG, "call animateToNavHeadingPostionAndScale");

			NavigationAnimation.StateVars state1 = new NavigationAnimation.StateVars();
			state1.level = targetScaleLevel;
			state1.glScale = targetGlScale;
			if (forceSkew90) {
				state1.skewAngle = MAX_SKEW_ANGLE;
			} else {
				state1.skewAngle = getSkewAngle();
			}
			state1.rotateAngle = bearing;
			state1.carLng = (double) carPosition
					.getLongitudeE6() / 1E6;
			state1.carLat = (double) carPosition
					.getLatitudeE6() / 1E6;
			state1.heading = bearing;

			NavigationAnimation.StateVars state2 = new NavigationAnimation.StateVars();
			state2.level = getScaleLevel();
			state2.glScale = getGlScale();
			state2.skewAngle = getSkewAngle();
			state2.rotateAngle = getRotateAngle();

			if (lastLocation == null
					|| (forceSkew90 && Math
							.abs(getSkewAngle() - 55) > 1e-12)
					|| isChanged3D2DFirsttime) {
				Log.d(TAG, "getSkewAngle()=" + getSkewAngle());
				if (lastLocation == null) {
					Log.d(TAG, "lastCarPosition == null");
				}
				if (forceSkew90) {
					Log.d(TAG, "shouldSkew=true");
				}
				if (isChanged3D2DFirsttime) {
					Log.d(TAG, "isReset=true");
				}
				Log.d(TAG, "first car position.lng="
						+ (double) carPosition.getLongitudeE6()
						/ 1E6 + ", lat="
						+ (double) carPosition.getLatitudeE6() / 1E6);
				navAnimation = new NavigationAnimation();
				controlThread.clearActions();
				double w = fixX, h = fixY;
				DoublePoint nPixel = new DoublePoint(w, h);
				GeoPoint center = new MapControlParams(this).glScreen2Geo(nPixel,
						null);
				state2.carLng = (double) center.getLongitudeE6()
						/ 1E6;
				state2.carLat = (double) center.getLatitudeE6()
						/ 1E6;
				state2.heading = getRotateAngle();
			} else {
				state2.carLng = (double) lastLocation
						.getLongitudeE6() / 1E6;
				state2.carLat = (double) lastLocation
						.getLatitudeE6() / 1E6;
				state2.heading = fromBearing;
			}

			List<Action> actionList = navAnimation
					.calculateAnimationForChangeState(state2, state1,
							controlThread, isChanged3D2DFirsttime,
							paddingTop, fixX, fixY);

			for (Action a : actionList) {
				controlThread.addAction(a);
			}

			if (r != null) {
				Action a = new Action(r);
				a.canNotBeCanceled = true;
				a.delay = 0;
				controlThread.addAction(a);
			}
		}
	}

	/**
	 * Plans on a MapControlParams copy so the live view is untouched: the skew moves toward 55
	 * only when keepSkewing is set and the skew is below it, the rotation takes the shorter way,
	 * and the target center comes from MapScreentTransform in degrees, converted to E6 by adding
	 * 0.5. A rotation over 150 degrees forces a non-cancelable animation.
	 */
	public void animateToNavHeadingPostionAndScale(final GeoPoint geopoint,
			final float bearing, boolean canNotBeCanceled, Runnable r,
			boolean keepSkewing, int scaleLevel, double glScale) {

		final MapControlParams mapControlParams = new MapControlParams(this);

		int latitudeE6A = mapControlParams.mGeoCenter.getLatitudeE6();
		int longitudeE6A = mapControlParams.mGeoCenter.getLongitudeE6();

		double toSkew = MAX_SKEW_ANGLE;
		double skewingDistance = toSkew - mapControlParams.mSkewAngle;
		if (!keepSkewing) {
			skewingDistance = 0;
		}
		if (skewingDistance > 0) {
			mapControlParams.innerSkew(skewingDistance);
		}

		double rotateDistance = bearing - mapControlParams.mRotateAngle;
		rotateDistance = (rotateDistance) % 360;
		if (rotateDistance > 180) {
			rotateDistance -= 360;
		} else if (rotateDistance < -180) {
			rotateDistance += 360;
		}
		mapControlParams.innerRotate(rotateDistance);

		mapControlParams.setCenter(geopoint.getLatitudeE6(),
				geopoint.getLongitudeE6());

		final Pair<Double, Double> fixedCenter = MapScreentTransform
				.calculateCenterForCarOnScreen(
						mapControlParams.mScaleLevel,
						mapControlParams.mGlScale,
						mapControlParams.mSkewAngle,
						mapControlParams.mRotateAngle,
						geopoint.getLongitudeE6() / 1E6,
						geopoint.getLatitudeE6() / 1E6);

		Log.d(TAG,
				"carLng=" + geopoint.getLongitudeE6() / 1E6 + ", carLat="
						+ geopoint.getLatitudeE6() / 1E6);
		Log.d(TAG, "p.first=" + fixedCenter.first + ", p.second="
				+ fixedCenter.second);

		int longitudeE6B = (int) (fixedCenter.first * 1E6 + 0.5);
		int latitudeE6B = (int) (fixedCenter.second * 1E6 + 0.5);

		int offsetLatE6 = latitudeE6B - latitudeE6A;

		int offsetLngE6 = longitudeE6B - longitudeE6A;

		if (Math.abs(rotateDistance) > 150) {
			canNotBeCanceled = true;
		}
		final int FRAME_NUMBER = 40;

		int frame = (Math.abs(rotateDistance) > 90 && !canNotBeCanceled) ? FRAME_NUMBER * 2
				: FRAME_NUMBER;
		double skewSpeed = skewingDistance / frame;
		double rotateSpeed = rotateDistance / frame;
		int fixLatOffset = offsetLatE6 / frame;
		int fixLngOffset = offsetLngE6 / frame;

		double[] rotateAndSkew = { rotateSpeed, skewSpeed };
		long delay = 800L / frame;
		if (canNotBeCanceled) {
			delay = 0;
		}
		for (int index = 0; index < frame; index++) {
			ArrayList<Action> bActions = new ArrayList<Action>();
			bActions.add(new Action(
					102, rotateAndSkew));
			latitudeE6A += fixLatOffset;
			longitudeE6A += fixLngOffset;
			bActions.add(new Action(5,
					new double[] { latitudeE6A, longitudeE6A }));
			Action bAction = new Action(bActions);
			bAction.canNotBeCanceled = canNotBeCanceled;
			bAction.delay = delay;
			controlThread.addAction(bAction);
		}

		Action finalAction = new Action(5,
				new double[] { latitudeE6B, longitudeE6B });

		finalAction.canNotBeCanceled = true;
		finalAction.delay = delay;
		finalAction.shouldUpdateMap = true;
		controlThread.addAction(finalAction);

		// The scaleLevel and glScale parameters shadow the fields, so the this.-qualified reads
		// are the current view. Scale steps use action 107 with the same start and end pivot at
		// the navigation height, keeping that screen point fixed while zooming.
		int oldScaleLevel = this.scaleLevel;
		double oldGlScale = this.glScale;

		if (oldScaleLevel != scaleLevel
				|| Math.abs(oldGlScale - glScale) > 1e-6) {

			Pair<Integer, Double> oldSacleLevel = new Pair<Integer, Double>(
					oldScaleLevel, oldGlScale);
			Pair<Integer, Double> targetSacleLevel = new Pair<Integer, Double>(
					scaleLevel, glScale);

			double k = MercatorTransform.multipleOfTwoScaleLevels(
					oldSacleLevel, targetSacleLevel);

			double[] scale = new NavigationAnimation().calcScaleFactors(k);

			double nW = GLRenderUtil.SCREEN_WIDTH2;
			double nH = GLRenderUtil.getNavCurHeight();

			for (int i = 0; i < scale.length; i++) {

				Action a;

				if (geopoint != null) {
					a = new Action(107,
							new double[] { scale[i], nW, nH, nW, nH });

				} else {
					a = new Action(100, new double[] {
							scale[i]});
				}

				controlThread.addAction(a);
			}
		}

		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	/**
	 * Same frame scheme as the overload above, but the target is car * 2 minus the geo under the
	 * screen center in the planned view: car latitude 1000 and centered latitude 1200 give 800. No
	 * scale steps are queued.
	 */
	public void animateRotationPosition(GeoPoint carPos,
			final float bearing, boolean canNotBeCanceled, Runnable r,
			boolean keepSkewing) {

		final MapControlParams mapControlParams = new MapControlParams(this);

		int latitudeE6A = mapControlParams.mGeoCenter.getLatitudeE6();
		int longitudeE6A = mapControlParams.mGeoCenter.getLongitudeE6();

		double toSkew = MAX_SKEW_ANGLE;
		double skewingDistance = toSkew - mapControlParams.mSkewAngle;
		if (!keepSkewing) {
			skewingDistance = 0;
		}
		if (skewingDistance > 0) {
			mapControlParams.innerSkew(skewingDistance);
		}

		double rotateDistance = bearing - mapControlParams.mRotateAngle;
		rotateDistance = (rotateDistance) % 360;
		if (rotateDistance > 180) {
			rotateDistance -= 360;
		} else if (rotateDistance < -180) {
			rotateDistance += 360;
		}
		mapControlParams.innerRotate(rotateDistance);

		mapControlParams.setCenter(carPos.getLatitudeE6(),
				carPos.getLongitudeE6());

		GeoPoint temp2 = mapControlParams.glScreen2Geo(new DoublePoint(GLRenderUtil.SCREEN_WIDTH2,GLRenderUtil.SCREEN_HEIGHT2), null);

		int latitudeE6B = carPos.getLatitudeE6() * 2
				- temp2.getLatitudeE6();
		int longitudeE6B = carPos.getLongitudeE6() * 2
				- temp2.getLongitudeE6();

		int offsetLatE6 = latitudeE6B - latitudeE6A;

		int offsetLngE6 = longitudeE6B - longitudeE6A;

		if (Math.abs(rotateDistance) > 150) {
			canNotBeCanceled = true;
		}
		final int FRAME_NUMBER = 40;

		int frame = (Math.abs(rotateDistance) > 90 && !canNotBeCanceled) ? FRAME_NUMBER * 2
				: FRAME_NUMBER;
		double skewSpeed = skewingDistance / frame;
		double rotateSpeed = rotateDistance / frame;
		int fixLatOffset = offsetLatE6 / frame;
		int fixLngOffset = offsetLngE6 / frame;

		double[] rotateAndSkew = { rotateSpeed, skewSpeed };
		long delay = 800L / frame;
		if (canNotBeCanceled) {
			delay = 0;
		}
		for (int index = 0; index < frame; index++) {
			ArrayList<Action> bActions = new ArrayList<Action>();
			bActions.add(new Action(
					102, rotateAndSkew));
			latitudeE6A += fixLatOffset;
			longitudeE6A += fixLngOffset;
			bActions.add(new Action(5,
					new double[] { latitudeE6A, longitudeE6A }));
			Action bAction = new Action(bActions);
			bAction.canNotBeCanceled = canNotBeCanceled;
			bAction.delay = delay;
			controlThread.addAction(bAction);
		}

		Action finalAction = new Action(5,
				new double[] { latitudeE6B, longitudeE6B });

		finalAction.canNotBeCanceled = true;
		finalAction.delay = delay;
		finalAction.shouldUpdateMap = true;
		controlThread.addAction(finalAction);

		if (r != null) {
			Action a = new Action(r);
			a.canNotBeCanceled = true;
			a.delay = 0;
			controlThread.addAction(a);
		}
	}

	public void animateToNavScalelevel(int targetscalelevel,
			GeoPoint geopoint, Runnable r, boolean largerNavHeight) {

		// At the same level only the runnable is queued, without clearing pending actions.
		if ((scaleLevel == targetscalelevel)) {
			if (r != null) {
				Action a = new Action(r);
				a.canNotBeCanceled = true;
				a.delay = 0;
				controlThread.addAction(a);
			}
		} else {

			controlThread.clearActions();
			int zoomStep = 0;
			double nowBeginScale = 1;
			boolean isBigger = false;
			if (scaleLevel < targetscalelevel) {
				nowBeginScale = 1 << (targetscalelevel - scaleLevel);
				zoomStep = (int) (nowBeginScale / 0.15);
				isBigger = true;
			} else {
				nowBeginScale = 1 << (scaleLevel - targetscalelevel);
				if (nowBeginScale != 1) {
					zoomStep = (int) (nowBeginScale / 0.15);
				}
				nowBeginScale = 1 / nowBeginScale;
			}

			if (zoomStep == 0) {
				return;
			}

			int all = 16;
			zoomStep = Math.min(all, zoomStep);

			int count = zoomStep;
			long duration = (long) (ANIMATION_ZOOM_TIME * count);
			double[][] multiples = new double[count][];

			double value = nowBeginScale;
			for (int i = 1; i < count; ++i) {
				long time = (long) ((i) * ANIMATION_ZOOM_TIME);
				double prev = value;
				value = GLRenderUtil.easeOutQuartic(nowBeginScale, 1, duration,
						time);
				multiples[count - i] = new double[] { prev / value };
			}
			multiples[0] = new double[] { value };

			// The zoom pivot is the screen center when largerNavHeight is set and the navigation
			// height otherwise; a non-null geopoint only chooses pivoted action 107 over plain
			// 100, its coordinates are not read.
			double w = GLRenderUtil.SCREEN_WIDTH2, h = GLRenderUtil.SCREEN_HEIGHT2;
			if (!largerNavHeight) {
				h = GLRenderUtil.getNavCurHeight();
			}

			for (int i = 0; i < zoomStep; ++i) {

				int actionIndex = i;
				if (isBigger) {
					actionIndex = count - 1 - i;
				}
				Action a;
				if (geopoint == null) {
					a = new Action(100,
							multiples[actionIndex]);
				} else {
					a = new Action(107,
							new double[] { multiples[actionIndex][0], w, h, w,
									h });
				}
				controlThread.addAction(a);
			}

			if (r != null) {
				Action a = new Action(r);
				a.canNotBeCanceled = true;
				a.delay = 0;
				controlThread.addAction(a);
			}
		}

	}

	public static int getCurrScaleLevel() {
		return instance == null ? DEFAULT_SACLE_LEVEL
				: instance.scaleLevel;
	}

	/**
	 * Jumps, without animating, to the point when its GL screen position is on or beyond any
	 * screen edge.
	 */
	public static void ensurePointInScreen(GeoPoint point) {
		if (instance == null || point == null)
			return;

		DoublePoint pixelPoint = new DoublePoint();
		pixelPoint = instance.geoToPixel(point,
				pixelPoint);
		instance.pixel2GlScreen(pixelPoint, pixelPoint);
		if (pixelPoint.x <= 0 || pixelPoint.x >= GLRenderUtil.SCREEN_WIDTH
				|| pixelPoint.y <= 0
				|| pixelPoint.y >= GLRenderUtil.SCREEN_HEIGHT) {
			instance.setCenter(point.getLatitudeE6(),
					point.getLongitudeE6());
		}
	}

	/**
	 * lastCityName starts as "", so the first non-empty city reaches the listener; the name is
	 * recorded even when no listener is set.
	 */
	public void checkCity() {
		final String cityName = getCurCity();
		if (!lastCityName.equals(cityName)) {
			if (cityChangeListener != null) {
				cityChangeListener.onCityChanged(cityName);
			}
			lastCityName = cityName;
		}
	}

	private ICityChangeListener cityChangeListener = null;
	private String lastCityName = "";

	public void setCityChangeListener(ICityChangeListener mListener) {

		cityChangeListener = mListener;
	}

	public MapView mapView;

	public void requestRender() {
		controlThread.requestRender();
	}

	public void toggleBuildingDisplay(boolean display) {
		if (display) {
			jni.nativeToggleBuidlingsDisplay(1);
		} else {
			jni.nativeToggleBuidlingsDisplay(0);
		}
	}
}
