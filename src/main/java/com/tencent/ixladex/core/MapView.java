/*
 * Renders the map on demand: the view is its own GLSurfaceView renderer and draws only when
 * requestRender is called. Construction creates the MapController and touch handler, two texture
 * caches, the annotation graphics and the compass icon, then restores the saved centre and skew
 * from preferences. Every frame after the first clears the screen and applies skew, rotation and
 * scale. Next, the native engine draws the base map under DataThread.engineDataLock, followed by
 * overlays, annotations, the scale bar, overlay assistants and the bubble; a screenshot or
 * snapshot may then be taken. The overlay list is guarded by overlayLock because the GL thread
 * draws it while other callers add, remove, clear and hit-test entries. A tap goes to overlays
 * first, then to 2D annotations, and otherwise ends as an event sent to special-event observers.
 */
package com.tencent.ixladex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.citydownload.download.ICityChangeListener;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLAnnoItem;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.GLTextureCache;
import com.tencent.ixladex.gl.model.GLAnno;
import com.tencent.ixladex.gl.model.GLLabel;
import com.tencent.ixladex.gl.model.GLRect;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNoNavRouteOverlay;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.GLPoiOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.ui.GLRouteOverlay;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.ScreenShotUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 地图渲染的GLSurfaceView
 */
public class MapView extends GLSurfaceView implements GLSurfaceView.Renderer {

	private static final String logTag = MapView.class.getSimpleName();

	public MapController controller;
	public MapTouchEventHandler mTouchEventHandler;
	/**
	 * Holds annotation textures; textures queued for deletion are freed at the end of each drawn
	 * frame through deleteToBeDeletes.
	 */
	public GLTextureCache annoTexCache;
	/**
	 * Holds overlay textures and the scale-bar label texture, which is keyed by the label text.
	 */
	public GLTextureCache overlaysTexCache;
	
	//对底图对于surfaceview的偏移值
	private int leftWidth = 0;

	// 底图 API ////////////////////////////////////////////
	
	// 比例尺bar
	private boolean scaleTextChanged = true;
	private GLLabel scaleLabel = new GLLabel();
	private String scaleText = null;
	private GLRect scaleBarRect = new GLRect();
	/**
	 * lastScaleLevel, lastScaleValue and lastPixelRatio remember the inputs of the last scale
	 * computation, so prepareScale redoes the work only when one of them changes.
	 */
	private int lastScaleLevel, scaleHeaderHeight;
	private double lastScaleValue;
	/**
	 * Starts at -1, which differs from any positive GLRenderUtil.PX, so the first prepareScale
	 * call recomputes even when level and zoom equal their zero defaults.
	 */
	private float lastPixelRatio = -1f;
	private float scaleBarBaseY, scaleBarLeft, scaleBarTop;
	/**
	 * Output array for Location.distanceBetween, which writes the distance into element 0 and
	 * bearings into later elements; only element 0 is read.
	 */
	private float[] metersBuffer = new float[5];
	
	// 指南针
	private GLIconItem compassIcon;
	/**
	 * Set by prepareCompass; compassGlX and compassGlY are recomputed only when a nonzero offset
	 * is passed.
	 */
	private float compassDx, compassDy, compassGlX, compassGlY;
	private int compassPixelY, headerHeight;

	/**
	 * Static values derived from MapController.density in initComponents relative to a 1.5
	 * baseline, so the last constructed view sets them for all views.
	 */
	private static int compassMargin, scaleBarOffset, scaleTextSize; 
	
	// 避免频繁new对象
	private static DoublePoint tempScreenPoint = new DoublePoint();
	private static GeoPoint tempGeoStart = new GeoPoint(0, 0);
	private static GeoPoint tempGeoEnd = new GeoPoint(0, 0);
	/**
	 * Created lazily by the first annotation hit test in onTap and reused for each item after
	 * that.
	 */
	private DoublePoint tempAnnoPoint;

	// //////////////////////////////////////////////////////
	
	// Overlay API ///////////////////////////////////////
	
	private ArrayList<GLOverlay> overlays = new ArrayList<GLOverlay>();
	
	// //////////////////////////////////////////////////////

	// Event API ////////////////////////////////////////
	
	public static final int EVENT_HOLD = 1;
	/**
	 * Event codes sent to specialEventObservable observers; onTap sends EVENT_TAP_NOT_CONFIRMED
	 * when no overlay or annotation consumed the tap.
	 */
	public static final int EVENT_TAP_NOT_CONFIRMED = 3;
	public static final int EVENT_TAP_COMPASS = 4;		// 单击指南针
	public static final int EVENT_DRAW_COMPASS = 5;		// 绘制指向北的指南针
	public static final int EVENT_UNDRAW_COMPASS = 6;	// 不绘制指向北的指南针
	public static final int EVENT_ROTATE = 7;			// 旋转
	public static final int EVENT_DOUBLE_TAP = 8;
	public static final int EVENT_GESTURE_SMALLER = 9;
	public static final int EVENT_GESTURE_BIGGER = 10;
	public static final int EVENT_ANNOTATION_SELECTED = 11;
	public static final int EVENT_ANNOTATION_UNSELECTED = 12;

	/**
	 * Selectors for the scale bar's vertical position; getScaleTranslateY maps each one to a pixel
	 * offset.
	 */
	public static final int SCALE_TRANSLATE_NONE = -1;
	public static final int SCALE_TRANSLATE_NORMAL = 0;
	public static final int SCALE_TRANSLATE_POI_LIST = 1;
	public static final int SCALE_TRANSLATE_NAV = 2;
	public static final int SCALE_TRANSLATE_HIDE = 3;
	public static final int SCALE_TRANSLATE_LAND_NAV = 4;
	public static final int SCALE_TRANSLATE_USERSIMULATE_NAV = 5;

	/**
	 * Observers registered through addSpecialEventObserver receive onResult(code, data) calls.
	 */
	Observable specialEventObservable = new Observable();
	
	// ////////////////////////////////////////////////////////////

	// 长度单位为米，高度单位为像素
	private static final int[] scaleDistances = {
		10, 20,
		50, 100, 200, 500,
		1000, 2000, 5000, 10000, 20000, 50000,
		100000, 200000, 500000, 1000000	
	};
	
	public static int MAP_HEIGHT = -1, MAP_WIDTH = -1;
	/**
	 * Read by prepareScale on every call, so a new type takes effect on the next scale
	 * preparation.
	 */
	private int scaleTranslateType = MapView.SCALE_TRANSLATE_NORMAL;
	private float scaleTranslateY;
	/**
	 * When false, onTap does nothing but still returns true, so the tap is swallowed.
	 */
	private boolean enableOnTap = true;
	private boolean enableAnnoOnTap = true;

	/**
	 * Set before super.onPause and cleared only after super.onResume, so isPaused reports true for
	 * the whole paused period.
	 */
	private boolean paused = false;
	/**
	 * Set to false by the first onDrawFrame and never set back, so a recreated surface draws
	 * normally.
	 */
	private boolean firstFrame = true;		// 第一帧不渲染地图，只通知Activity隐藏封面
	private boolean showMap = true;			// mapview是否显示底图
	/**
	 * A non-null value means a capture is pending; captureScreenshot uses it on the next drawn
	 * frame and then sets it back to null.
	 */
	private Handler screenshotHandler;		// 将地图状态渲染为一张截图
	/**
	 * A shared singleton; only the one-argument constructor binds it to this view through init.
	 */
	private MapViewSnapshot snapshot = MapViewSnapshot.instance;

	/**
	 * 初始化View
	 */
	public MapView(Context context) {
		// Delegates to the two-argument constructor, so components and saved state are ready
		// before snapshot.init runs.
		this(context, null);
		Log.d(logTag, "MapView (Context context)");
		showMap = true;
		snapshot.init(this);
	}

	/**
	 * 从布局文件加载时的初始化方法
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(logTag, "MapView(Context context, AttributeSet attrs)");
		// initComponents must run first because restoreViewState calls the controller that it
		// creates.
		initComponents();
		restoreViewState();
	}

	private void initComponents() {

		// 按需渲染
		setRenderer(this);
		// Frames are produced only by requestRender calls, for example through
		// controller.controlThread, and not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		// 初始化控制对象
		controller = new MapController(this);
		mTouchEventHandler = new MapTouchEventHandler(controller);

		annoTexCache = new GLTextureCache(250);
		overlaysTexCache = new GLTextureCache(100);
		
		// A density of 2.0 or more selects the _h bitmaps for the annotation marker and line
		// images.
		GLAnno.init(
			BitmapFactory.decodeStream(this.getResources().openRawResource(
				MapController.density < 2.0f ? R.drawable.hs_an4 : R.drawable.hs_an4_h)),
			BitmapFactory.decodeStream(this.getResources().openRawResource(		
				MapController.density < 2.0f ? R.drawable.line_g : R.drawable.line_g_h)),

			(NinePatchDrawable) this.getResources().getDrawable(R.drawable.label_red),
			(NinePatchDrawable) this.getResources().getDrawable(R.drawable.label_red_press),

			(NinePatchDrawable) this.getResources().getDrawable(R.drawable.label_blue),
			(NinePatchDrawable) this.getResources().getDrawable(R.drawable.label_blue_press)
		);
		
		// Sizes scale relative to density 1.5: at density 3.0, margin 12 becomes 24, offset 4
		// becomes 8 and text size 24 becomes 48.
		compassMargin = (int) (12f * MapController.density / 1.5f);
		scaleBarOffset = (int) (4f * MapController.density / 1.5f);
		scaleTextSize = (int) (24f * MapController.density / 1.5f);
		
		compassIcon = new GLIconItem();
		Bitmap bitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.mapcompass_bg)).getBitmap();
		compassIcon.setIcon(false, bitmap, "compass", 1);
		// Vertical centre of the compass bitmap, computed as the margin plus half the bitmap
		// height; prepareCompass also uses it as the horizontal position.
		compassPixelY = compassMargin + bitmap.getHeight() / 2;
	}

	/**
	 * Reads the saved centre and skew from the activity's private preferences and applies them
	 * through the controller.
	 */
	private void restoreViewState() {
		
		SharedPreferences settings = MapActivity.getInstance().getPreferences(Context.MODE_PRIVATE);
		MapApplication.getInstance();

		// 读取地图中心点
		int lat = settings.getInt("CENTER_LAT", -1);
		int lon = settings.getInt("CENTER_LON", -1);
		settings.getInt("ZOOMLEVEL", -1);
		if (lat != -1 && lon != -1) {
			GeoPoint center = new GeoPoint(lat, lon);
			controller.initViewParam(15, center);
		}
		else
			controller.initViewParamDefault();

		// A skew of 0 is the default state, so postSkew is needed only for a nonzero saved angle.
		float Anger = settings.getFloat("SKEW_ANGLE", 0);
		if (Anger != 0)
			controller.postSkew(Anger);

		settings.getBoolean("SHOW_FAV", true);
	}

    @Override
    public void onResume() {
    	
    	super.onResume();
    	paused = false;
    }
    
    @Override
    public void onPause() {
    	
    	paused = true;
    	super.onPause();
    }
    
    public boolean isPaused() {
    	
    	return paused;
    }
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.d(logTag, "onSurfaceCreated(GL10 gl, EGLConfig config)");
		// Runs on the GL thread whenever a new surface is created; both texture caches are
		// destroyed after controller.initGL on every surface creation.
		controller.initGL(false);
      
        annoTexCache.destroy(gl);
        overlaysTexCache.destroy(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		Log.d(logTag, "onSurfaceChanged(GL10 gl, int width, int height) , width=" + width + ", height=" + height);
		// Resizes the controller, forces a reset and requests a frame so the new size gets drawn.
		controller.resize(width, height);
		controller.forceReset();
		controller.controlThread.requestRender();
	}
	
	public void setIsShowMap(boolean isShow) {
		this.showMap = isShow;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		
		// The first frame only reports render completion and asks the activity to hide its cover;
		// nothing is cleared or drawn in it.
		if (firstFrame) {
			
			firstFrame = false;
			controller.notifyGlRenderFinish();
			((MapActivity) this.getContext()).notifyHideFirstCover();
		}
		else {
			
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			// 模型视图矩阵，处理Skew/Rotate/Scale
			gl.glLoadIdentity();

			// 透视投影，Z轴移动
			gl.glTranslatef(0.0f, 0.0f, -GLRenderUtil.MAP_Z_DIS);
			// 绕X轴旋转
			gl.glRotatef((float) controller.getSkewAngle(), -1.0f, 0.0f, 0.0f);
			// The map is skewed about -X and rotated about -Z; drawAnnotations later rotates
			// non-screen labels about +Z and +X to turn them back toward the viewer.
			gl.glRotatef((float) controller.getRotateAngle(), 0.0f, 0.0f, -1.0f);
			// 地图Scale
			gl.glPushMatrix();
			// Only the native base map is scaled; the push/pop keeps overlays in the skewed and
			// rotated frame without this scale.
			gl.glScalef((float) controller.getGlScale(),
				(float) controller.getGlScale(),
				(float) controller.getGlScale());
			
			if (this.showMap) {
				// Native rendering reads engine data under the lock shared with DataThread so that
				// data updates cannot interleave with it.
				synchronized(DataThread.engineDataLock) {
					// Native绘制图层
					controller.jni.nativeRender();
				}
			}

			gl.glPopMatrix();
			
			// 将地图刷新分成下列3步：
			
			// 1.先绘制overlay
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Overlays are drawn even when showMap is false, but in that case drawOverlays skips
			// GLEventOverlay instances.
			drawOverlays(gl, this.showMap);

			// 2.绘制标注
			if (this.showMap) {
				drawAnnotations(gl);
			}
			
			// 3.绘制地图上面的view
			gl.glPushMatrix();
			// Identity here means the scale bar is drawn in flat screen space, without skew or
			// rotation.
			gl.glLoadIdentity();
			// This blend pair treats source colours as already multiplied by alpha.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (this.showMap) {
				drawEmptyLayer(gl);
				drawScaleBar(gl);
			}
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glPopMatrix();
			// 恢复BlendFun为透明
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			drawOverlayAssistants(gl, this.showMap);
			if (this.showMap) 
				BubbleManager.getInstance().drawBubble(gl);
			
			// Queued texture deletions run here on the GL thread, after all drawing for the frame
			// is finished.
			annoTexCache.deleteToBeDeletes(gl);
			overlaysTexCache.deleteToBeDeletes(gl);

			// A pending screenshot captures the finished frame before
			// controller.notifyGlRenderFinish is called.
			if (screenshotHandler != null)
				captureScreenshot(gl);
			
			if (snapshot.needSnapshot()){
				if (snapshot.getIsDoSnapshot()) {
					snapshot.drawSnapshot(gl);
				} else {
					snapshot.setRenderTime();
				}
			}
			controller.notifyGlRenderFinish();
		}
	}

	/**
	 * Draws from the controller's text cache, whose first anno2dSize entries are 2D labels and
	 * whose next anno3dSize entries are 3D markers.
	 */
	private void drawAnnotations(GL10 gl) {

		// 当缩放级别变得比当前缩放级别高的时候，就无法渲染了
		if (controller.textLoadCache.scaleLevel > controller.getScaleLevel())
			return;

		// For example, num2D 5 and num3D 3 give 2D indices 0 to 4 and 3D indices 5 to 7.
		int num2D = controller.textLoadCache.anno2dSize,
			num3D = controller.textLoadCache.anno3dSize;
		
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 绘制2D
		GLAnnoItem item;
		for(int i = 0; i < num2D; i++) {
			item = controller.textLoadCache.getAnnoForRender(i);
			
			// shouldRender为false的item直接跳过不画
			if (!item.shouldRender)
				continue;

			gl.glPushMatrix();
			// Type 10 items reset to identity and are only translated, so they sit flat on the
			// screen; other 2D items reverse the map rotation and skew so they stay facing the
			// viewer.
			if (item.type == 10) {
				gl.glLoadIdentity();
				gl.glTranslatef(item.translateX, item.translateY, 0);
			}
			else {
				gl.glTranslatef(item.translateX, item.translateY, 0);
				gl.glRotatef((float) controller.getRotateAngle(), 0.0f, 0.0f, 1.0f);
				gl.glRotatef((float) controller.getSkewAngle(), 1.0f, 0.0f, 0.0f);
			}
			// The texture name is looked up by texId, and the cache is passed to draw along with
			// it.
			int texName = annoTexCache.getTexName(item.texId);
			item.glAnno.draw(gl, texName, item.texId, annoTexCache);
			gl.glPopMatrix();
		}
		// 绘制3D扎点
		for(int i = num2D; i < num2D + num3D; i++) {
			item = controller.textLoadCache.getAnnoForRender(i);
			
			// shouldRender为false的item直接跳过不画
			if (!item.shouldRender)
				continue;

			gl.glPushMatrix();
			gl.glTranslatef(item.translateX, item.translateY, 0);
			// A 3D marker rotates by its own rotateAngle about -Z instead of reversing the map
			// rotation.
			gl.glRotatef(item.rotateAngle, 0, 0, -1);
			int texName = annoTexCache.getTexName(item.texId);
			item.glAnno.draw(gl, texName, item.texId, annoTexCache);
			gl.glPopMatrix();
		}
	}
	
	/**
	 * Sorts the shared list in place by draw weight and then draws visible entries.
	 * drawOverlayAssistants sorts again later, so between frames the list is left in
	 * assistant-weight order, which is the order onTap walks.
	 */
	private void drawOverlays(GL10 gl, boolean show) {
		
		synchronized (overlayLock) {
			
			// sort
			Collections.sort(overlays, new OverlayDrawWeightComparator(this));
			
			for (GLOverlay overlay : overlays) {
				
				if (overlay != null && overlay.isVisible()
						&& (show || !(overlay instanceof GLEventOverlay))) {
					overlay.draw(gl);
				}
			}
		}
	}

	/**
	 * Sorts the same list by assistant weight and calls drawAssistantOverlays on visible entries,
	 * skipping GLEventOverlay when show is false.
	 */
	private void drawOverlayAssistants(GL10 gl, boolean show) {
		
		synchronized (overlayLock) {

			// sort
			Collections.sort(overlays, new OverlayAssistantWeightComparator(this));

			for (GLOverlay overlay : overlays) {

				if (overlay != null && overlay.isVisible()
						&& (show || !(overlay instanceof GLEventOverlay))) {
					overlay.drawAssistantOverlays(gl);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return mTouchEventHandler.onTouchEvent(event);
	}

	/**
	 * Stores the offsets; only when one of them is nonzero does it convert compassPixelY into GL
	 * units around the screen centre, measuring Y below the header. For example, with
	 * compassPixelY 40, SCREEN_WIDTH2 360 and PX 0.01, the X result is (40 - 360) × 0.01 = -3.2.
	 */
	public void prepareCompass(float dx, float dy) {

		headerHeight = ((MapActivity) getContext()).getHeaderHeight();
		
		compassDx = dx;
		compassDy = dy;

		if (dx != 0 || dy != 0) {

			compassGlX = (compassPixelY - GLRenderUtil.SCREEN_WIDTH2) * GLRenderUtil.PX;
			compassGlY = (GLRenderUtil.SCREEN_HEIGHT2 - compassPixelY - headerHeight) * GLRenderUtil.PX;
		}
	}
	
	private void drawEmptyLayer(GL10 gl) {
	}
	
	/**
	 * Pairs the current scale level with the last metersPerPixel computed by prepareScale; before
	 * any computation that value is 1.0.
	 */
	public Pair<Integer, Float> metersPerPixel() {
		
		return new Pair<Integer, Float>(
				MapController.getCurrScaleLevel(),
				metersPerPixel
		);
	}
	
	private float metersPerPixel = 1.0f;
	/**
	 * Refreshes scaleTranslateY and the header height on every call. The bar length, label and
	 * metersPerPixel are recomputed only when the scale level, zoom or pixel ratio changed since
	 * the last computation.
	 */
	public void prepareScale(int currScaleLevel, double currZoom) {
		
		scaleHeaderHeight = ((MapActivity) getContext()).getState().getHeaderHeight();
		
		// 偏移
		scaleTranslateY = getScaleTranslateY(scaleTranslateType);
		
		// 标记scaleText是否变化，如果变化需要修改GLLabel纹理Text；
		// 梯级变化时需要重置标尺绘制
		scaleTextChanged = false;
		if (currScaleLevel != lastScaleLevel ||
			currZoom != lastScaleValue ||
			GLRenderUtil.PX != lastPixelRatio) {
			
			// Measures the ground distance between screen points (0, SCREEN_HEIGHT2) and
			// (SCREEN_WIDTH2, SCREEN_HEIGHT2), converting screen to pixel to geo; tempScreenPoint
			// serves as both input and output.
			tempScreenPoint.set(0, GLRenderUtil.SCREEN_HEIGHT2);
			// 像素系坐标
			GeoPoint left = controller.pixelToGeo(controller.glScreen2Pixel(tempScreenPoint, tempScreenPoint), tempGeoStart);
			
			tempScreenPoint.set(GLRenderUtil.SCREEN_WIDTH2, GLRenderUtil.SCREEN_HEIGHT2);
			GeoPoint right = controller.pixelToGeo(controller.glScreen2Pixel(tempScreenPoint, tempScreenPoint), tempGeoEnd);
			
			// Devices flagged in MobileIssueSettings use the adapter's geo_distance instead, and
			// its result is multiplied by 1000 before being stored in the same buffer slot.
			if( !MobileIssueSettings.ismScaleDistanceResultWrong){
				Location.distanceBetween(
						(double) left.getLatitudeE6() / 1e6, (double) left.getLongitudeE6() / 1e6,
						(double) right.getLatitudeE6() / 1e6, (double) right.getLongitudeE6() / 1e6,
						metersBuffer);
			}else{
				metersBuffer[0] = (float) KapalaiAdapterUtil.getKAUInstance().geo_distance(
						(double) left.getLatitudeE6() / 1e6, (double) left.getLongitudeE6() / 1e6,
						(double) right.getLatitudeE6() / 1e6, (double) right.getLongitudeE6() / 1e6) * 1000;
			}
		
			// Turns the zoom level into a table index that grows as the map zooms out, with
			// satellite mode shifted by one. If MAX_SCALE_LEVEL were 20, level 18 would give index
			// 2 (50 m); negative results clamp to 0 and results past 15 clamp to the last entry.
			int realScaleLevel = Math.max(0, (controller.isSatellite()? MapController.MAX_SCALE_LEVEL + 1 : MapController.MAX_SCALE_LEVEL) - currScaleLevel);
			int scaleDisIndex = Math.min(scaleDistances.length - 1, realScaleLevel);
			int scaleDistance = scaleDistances[scaleDisIndex];
			// Bar pixels = table distance ÷ metres across the span × span pixels; for example, 50
			// m over a 500 m span of 360 px gives 36 px.
			float textPixels = (float) scaleDistance / metersBuffer[0] * GLRenderUtil.SCREEN_WIDTH2;
			
			// 较小的刻度下标尺长度加倍
			if (9 > scaleDisIndex)
				textPixels *= 2f;
			
			// The rectangle stores -textPixels as its left edge and -scaleBarOffset as its top;
			// drawScaleBar negates both before drawing.
			scaleBarBaseY		= 0;	
			scaleBarLeft		= -textPixels;								// 左右
			scaleBarTop			= -scaleBarOffset;							// 上下
			scaleBarRect.reset(scaleBarLeft, scaleBarBaseY, 0, scaleBarTop, 0, 0);

			// 校正后文字 
			if (9 > scaleDisIndex)
				scaleDistance *= 2;
			
			// Doubling both length and distance below index 9 keeps their ratio: 100 m over 72 px
			// gives about 1.39 m per pixel.
			metersPerPixel = scaleDistance / textPixels;
			
			String newText;
			// Distances of 1000 or more are shown in whole kilometres using integer division, so
			// 2000 becomes "2km" and 100 becomes "100m".
			if (scaleDistance >= 1000) {
				newText = scaleDistance / 1000 + "km";
			} else {
				newText = scaleDistance + "m";
			}
			
			// Only a changed text sets scaleTextChanged, which makes drawScaleBar render the label
			// texture again.
			if (scaleText == null || !scaleText.equals(newText)) {
				
				scaleText = newText;
				
				scaleTextChanged = true;
			}
				
			lastScaleLevel = currScaleLevel;
			lastScaleValue = currZoom;
			lastPixelRatio = GLRenderUtil.PX;
		}
		
	}
	
	/**
	 * Draws a translucent black bar and its label at the left margin, shifted by scaleTranslateY;
	 * nothing is drawn until prepareScale has produced a text.
	 */
	private void drawScaleBar(GL10 gl) {
		
		// 标尺
		if(!TextUtils.isEmpty(scaleText)){
			//cache
			int texName = overlaysTexCache.getTexName(scaleText);
			// A texture name of 0 means this text has no cached texture. The label is rendered
			// again in that case or when the text changed, and a newly created texture is stored
			// under the text.
			if (scaleTextChanged 
					|| texName == 0) {
				
				scaleLabel.reset(gl, scaleText, scaleTextSize,
						this.getResources().getColor(R.color.map_scale_label),
						false, this.getResources().getColor(R.color.map_scale_label),
						texName);
				
				if (texName == 0)
					overlaysTexCache.addTexName(scaleText, scaleLabel.getTextureName());
			}

			// 第一个画bar
			gl.glPushMatrix();
			
			int leftTotal = this.getResources().getDimensionPixelSize(R.dimen.scale_margin_left);
			gl.glTranslatef(leftTotal, scaleTranslateY, 0f);
			
			gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
			// Negating the stored left and top values makes the bar's extents positive from the
			// translation point.
			scaleBarRect.reset(-scaleBarLeft, scaleBarBaseY, 0, -scaleBarTop,
					0, 0);
			// Skips the bar when either its length or its height is zero.
			if (0 < Math.abs(scaleBarLeft)
					&& 0 < Math.abs(scaleBarBaseY + scaleBarTop)) {
				scaleBarRect.draw(gl);
			}
			// 重置颜色很重要！！
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPopMatrix();

			// 文字
			gl.glPushMatrix();
			gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
			
			gl.glTranslatef(leftTotal, (int) scaleTranslateY + this.getResources().getDimensionPixelSize(R.dimen.scale_label_margin_bot), 0);

			scaleLabel.draw(gl);
			
			// 重置颜色很重要！！
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPopMatrix();
		}
	}

	/**
	 * 设置比例尺、比例尺符号的高度 
	 */
	public void setScaleTranslateYType(int type) {
		scaleTranslateType = type;
	}

	/**
	 * Maps a translate type to a Y offset in pixels. NONE and HIDE use fixed offsets of -600 and
	 * -200, the other types read dimension resources, and unknown types give 0.
	 */
	public int getScaleTranslateY(int translateType) {
		// 符号默认高度
		int translateY = 0;

		switch (translateType) {
		case SCALE_TRANSLATE_NONE:
			translateY = -600;
			break;
		case SCALE_TRANSLATE_HIDE:
			translateY = -200;
			break;
		case SCALE_TRANSLATE_LAND_NAV:
			translateY = getResources()
					.getDimensionPixelSize(R.dimen.land_nav_head_height);
			break;
		case SCALE_TRANSLATE_NORMAL:
			translateY = getResources().getDimensionPixelSize(
					R.dimen.scale_translate_y_normal);
			break;
		case SCALE_TRANSLATE_POI_LIST:
			translateY = getResources().getDimensionPixelSize(
					R.dimen.scale_translate_y_poi_list_compass);
			break;
		case SCALE_TRANSLATE_NAV:
			translateY = getResources().getDimensionPixelSize(
					R.dimen.nsc_scale_translate_y_normal);
			break;
		case SCALE_TRANSLATE_USERSIMULATE_NAV:
			translateY = getResources().getDimensionPixelSize(
					R.dimen.simlutateCommandHeight_b);
			break;

		}

		return translateY;
	}

	public void addSpecialEventObserver(Observer observer) {
		specialEventObservable.registerObserver(observer);
	}

	public void removeSpecialEventObserver(Observer observer) {
		specialEventObservable.unregisterObserver(observer);
	}
	
	/**
	 * Ignores an overlay already in the list, so each overlay appears at most once.
	 */
	public void addOverlay(GLOverlay overlay) {
		
		synchronized (overlayLock) {
			
			if (!overlays.contains(overlay))
				overlays.add(overlay);
		}
	}
	
	public void removeOverlay(GLOverlay overlay) {
		
		synchronized (overlayLock) {
			
			overlays.remove(overlay);
		}
	}
	
	public void updateGLLinesOverlay() {
		
		synchronized (overlayLock) {
		
			for (GLOverlay overlay : overlays) {
				
				if (overlay instanceof GLLinesOverlay) {
					((GLLinesOverlay) overlay).setDirtyFlag();
				}
			}
		}
	}

	public void populateOverlays() {
		
		synchronized (overlayLock) {
			
			for (GLOverlay overlay : overlays) {
						
				overlay.populate();
			}
		}
	}
	
	/**
	 * True when the bubble's current user is one of the listed overlays, compared by identity.
	 */
	public boolean isBubbleUsedByOverlay() {
	
		synchronized (overlayLock) {
			for (GLOverlay overlay : overlays) {
	
				if (overlay == BubbleManager.getInstance().getUser()) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	// 同步lock锁
	private byte[] overlayLock = new byte[0];
	
	/**
	 * Compares against getClass().getName(), the fully qualified class name, and returns the first
	 * match or null.
	 */
	public GLOverlay getOverlay(String simpleClassName) {
		
		synchronized (overlayLock) {
			
			for (GLOverlay overlay : overlays) {
				
				if (overlay.getClass().getName().equals(simpleClassName))
					return overlay;
			}
		}
		
		return null;
	}

	/**
	 * Removes the first overlay whose fully qualified class name matches and returns it at once,
	 * so the loop never continues after the removal. The bubble is removed if this overlay owns
	 * it; otherwise only a render is requested.
	 */
	public GLOverlay removeOverlay(String simpleClassName) {
		
		synchronized (overlayLock) {

			for (GLOverlay overlay : overlays) {

				if (overlay.getClass().getName().equals(simpleClassName)) {
					
					overlays.remove(overlay);
					
					if (BubbleManager.getInstance().getUser() != null && overlay == BubbleManager.getInstance().getUser()) {
						BubbleManager.getInstance().removeBubble();
					} else {
						controller.controlThread.requestRender();
					}
					
					return overlay;
				}
			}		
		}
		
		return null;
	}
	
	public boolean hasOverlay(GLOverlay overlay) {
		
		synchronized (overlayLock) {
			
			return overlays.contains(overlay);
		}
	}

	public void setOverlaysVisible(boolean visible) {
		
		synchronized (overlayLock) {
			for (GLOverlay overlay : overlays) {
				
				overlay.setVisible(visible);
			}
		}
	}
	
	/**
	 * 清除图层数据，释放并清除气泡标记
	 */
	public void clearOverlays(boolean eraseRoute) {
		
		// Keeps location, event and hold-mark overlays; every other overlay has its data released
		// and is dropped, and the bubble is removed when a dropped overlay owns it.
		synchronized (overlayLock) {
			
			List<GLOverlay> newOl = new ArrayList<GLOverlay>();
			// The loop runs over a copy of the list.
			List<GLOverlay> ol2 = new ArrayList<GLOverlay>();
			for (GLOverlay overlay: overlays) {
				ol2.add(overlay);
			}
			
			for (GLOverlay overlay: ol2) {
				String className = overlay.getClass().getName();
				if (className.equals(GLLocationOverlay.class.getName())) {
					newOl.add(overlay);
				} else if(className.equals(GLEventOverlay.class.getName())||
						className.equals(GLEventOverlay.class.getName())) {
					newOl.add(overlay);
				}else if (className.equals(GLHoldMarkOverlay.class.getName())) {
					newOl.add(overlay);
					
					// With eraseRoute false, the hold-mark overlay is emptied, repopulated and
					// loses its bubble; with true, it is kept as it is.
					if (!eraseRoute) {
						
						overlay.releaseData();
						overlay.populate();
						// 由于HoldMark不在此时移除，要判断气泡是否属于HoldMark
						if (BubbleManager.getInstance().getUser() == overlay) {
							BubbleManager.getInstance().removeBubble();
						}
					}
				} 
				else {
					overlay.releaseData();

					if (BubbleManager.getInstance().getUser() == overlay) {
						BubbleManager.getInstance().removeBubble();
					}
				}
			}

			// Rebuilding from newOl keeps the surviving overlays in their previous relative order.
			this.overlays.clear();
			this.overlays.addAll(newOl);
		}
		
		// The render request is made after the lock is released.
		controller.controlThread.requestRender();
	}
	
	/**
	 * 保留路线数据清除图层数据，释放并清除气泡标记
	 */
	public void clearContentButKeepRoute() {
		
		// Keeps location, route, event and both navigation-route overlays untouched. The hold-mark
		// overlay is kept but emptied and repopulated, the POI overlay is dropped without
		// releaseData or bubble removal, and every other overlay is released and dropped.
		synchronized (overlayLock) {
			
			List<GLOverlay> newOl = new ArrayList<GLOverlay>();
			for (GLOverlay overlay: overlays) {
				String className = overlay.getClass().getName();
				if (className.equals(GLLocationOverlay.class.getName())) {
					newOl.add(overlay);
				} else if (className.equals(GLRouteOverlay.class.getName())
						|| className.equals(GLEventOverlay.class.getName())
						|| className.equals(GLNoNavRouteOverlay.class.getName())
						|| className.equals(GLNavRouteOverlay.class.getName())) {
					newOl.add(overlay);
				} else {
					if (className.equals(GLHoldMarkOverlay.class.getName())) {
						newOl.add(overlay);
						overlay.releaseData();
						overlay.populate();
						// This continue also skips the bubble check, so a bubble owned by the
						// hold-mark overlay stays.
						continue;
					} else if (className.equals(GLPoiOverlay.class.getName())) {
						continue;
					}
					
					overlay.releaseData();

					if (BubbleManager.getInstance().getUser() == overlay) {
						BubbleManager.getInstance().removeBubble();
					}
				}
			}

			this.overlays.clear();
			this.overlays.addAll(newOl);
		}
		
		controller.controlThread.requestRender();
	}
	
	/**
	 * 这是一个同步截屏操作,生成一张图片传递给handler
	 * 
	 * @param handler
	 */
	public void postScreenshot(Handler handler) {
		
		// The next drawn frame after the first one picks up the handler, captures the frame, posts
		// the bitmap and clears the field.
		screenshotHandler = handler;
		
		controller.controlThread.requestRender();
	}
	
	/**
	 * Reads a width × height region from the framebuffer's bottom-left corner, where height is
	 * SCREEN_HEIGHT minus (titleHeight - panel height); for example, 1280 - (200 - 150) = 1230.
	 */
	private void captureScreenshot(GL10 gl) {
		
		View upPanelContainer = MapActivity.getInstance().findViewById(R.id.navigation_activity_main_left_top_layout);
		int containerHeight = upPanelContainer.getHeight();
		int width = GLRenderUtil.SCREEN_WIDTH;
		int height = GLRenderUtil.SCREEN_HEIGHT - (ScreenShotUtils.titleHeight - containerHeight);
		int[] sourceBuffer = new int[width * height];
		int[] targetBuffer = new int[width * height];
		IntBuffer intBuf = IntBuffer.wrap(sourceBuffer);
		intBuf.position(0);
		// Pixels arrive as R,G,B,A bytes in bottom-up rows; read as little-endian ints each one is
		// 0xAABBGGRR.
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuf);

		// 上下翻转，并交换R、B通道
		int offset1, offset2;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				offset1 = i * width + j;
				int texturePixel = sourceBuffer[offset1];
				// Row i counted from the bottom goes to row height - 1 - i, because GL starts at
				// the bottom-left while bitmaps start at the top.
				offset2 = (height - i - 1) * width + j;
				// Turns 0xAABBGGRR into 0xAARRGGBB: the mask keeps the A and G bytes, bits 0–7
				// move up 16 places and bits 16–23 move down 16 places.
				targetBuffer[offset2] = (texturePixel & 0xFF00FF00) | ((texturePixel << 16) & 0x00FF0000)
						| ((texturePixel >> 16) & 0x000000FF);
			}
		}

		// RGB_565 drops alpha and reduces colour depth.
		Bitmap bmp = Bitmap.createBitmap(targetBuffer, width, height, Bitmap.Config.RGB_565);
		// Any pending message 0 is removed first, so only the newest bitmap stays queued.
		screenshotHandler.removeMessages(0);
		screenshotHandler.sendMessage(screenshotHandler.obtainMessage(0, bmp));
		screenshotHandler = null;
	}
	
	/**
	 * 是否响应 onTap 事件
	 */
	public void setEnableOnTap(boolean enable) {
		this.enableOnTap = enable;
	}
	
	/**
	 * 是否响应 AnnoTap 事件
	 */
	public boolean isEnableAnnoOnTap() {
		return enableAnnoOnTap;
	}
	
	public void setEnableAnnoOnTap(boolean enable) {
		this.enableAnnoOnTap = enable;
	}
	
	/**
	 * Returns true on every path, so a tap is always reported as consumed.
	 */
	public boolean onTap(float screenX, float screenY) {
		
		Log.d("tapdebug","mapview---ontap-"+this.enableOnTap);
		if(this.enableOnTap){
			
			// 记录点击前是否正在显示气泡
			boolean isShowBubble = BubbleManager.getInstance().isBubbleShowing();
			
			// 如果overlay获取了tap事件,则要return,不能因为下面的检查把这个事件拦截掉
			synchronized (overlayLock) {
				// Walks the list from its end so later entries get the tap first; the first
				// overlay whose onTap returns true ends the handling.
				for (int i = overlays.size() - 1; i >= 0; i--) {
					GLOverlay overlay = overlays.get(i);
					if (overlay != null && overlay.isVisible()) {
						if (overlay.onTap(screenX, screenY))
							return true;
					}
				}
			}
			HoldMarkDataManager.sIsNeedUseUid = true;
			
			// Annotation hit testing runs only from scale level 10 upward, and only for prepared
			// type-10 items that are not subway exits.
			if (isEnableAnnoOnTap() && controller.getScaleLevel() >= 10) {
				
				if (tempAnnoPoint == null)
					tempAnnoPoint = new DoublePoint();
				
				String annoText = null;
				
				// 标注坐标按20级存储，需按当前级别移位
				int offset = 20 - controller.getScaleLevel();
				
				// Holds the annotation cache's lock while scanning items so that their fields stay
				// consistent.
				synchronized(controller.textLoadCache.annoLock) {
				
					int num2D = controller.textLoadCache.anno2dSize;
					GLAnnoItem item;
					for(int i = 0; i < num2D; i++) {
						// Coordinates are stored at level 20 and shifted right by 20 - level; at
						// level 16, for example, x 160000 becomes 10000, and y is flipped against
						// getWorldPixels.
						item = controller.textLoadCache.getAnnoForRender(i);
						if (item != null
								&& item.isPrepared 
								&& item.type == 10
								&& !item.isSubwayExit()) {
							
							// anno坐标系与pixel系y轴方向相反
							tempAnnoPoint.set(item.x>>offset, (controller.getWorldPixels() - (item.y>>offset)));
							// 转pixel为screenXY系
							controller.pixel2GlScreen(tempAnnoPoint, tempAnnoPoint);
							
							// screenXY坐标在annoRect内，则认为点中了这个item
							if (screenX >= (tempAnnoPoint.x - item.glAnno.leftPixel)
								&& screenX <= (tempAnnoPoint.x + item.glAnno.rightPixel)
								&& screenY >= (tempAnnoPoint.y - item.glAnno.topPixel)
								&& screenY <= (tempAnnoPoint.y + item.glAnno.bottomPixel)) {
								
								// On a hit the point is reset to level-20 pixels with y flipped
								// against getWorldPixels20, the form that pixel20ToGeo accepts.
								tempAnnoPoint.set(item.x, controller.getWorldPixels20() - item.y);
								annoText = item.text;
								break;
							}
						}
					}
				}
				
				if (!TextUtils.isEmpty(annoText)) {// if匹配到了点击的标注
					
					// 埋点+1
					if (MapActivity.isNavigating()) {
						StatServiceUtil.trackEvent(StatisticsKey.NAVIGATION_SINGLE_CLICK_POI);
					} else if(MapActivity.isGrading()) {
						StatServiceUtil.trackEvent(StatisticsKey.CAMERA_SINGLE_CLICK_POI);
					} else {
						StatServiceUtil.trackEvent(StatisticsKey.NOT_NAVIGATION_SINGLE_CLICK_POI);
					}

					AnnoDetail.getInstance().showBubble(this.getContext(), annoText, controller.pixel20ToGeo(tempAnnoPoint, null));
					
					return true;
				}
			}
			
			// OnTap时，如果有气泡，则remove气泡；如果没气泡则发OnTap事件供state使用。
			AnnoDetail.getInstance().removeBubble();
			// If a bubble was open before the tap and removeBubble has now closed it, the tap only
			// closes it and no event is sent.
			if (isShowBubble && !BubbleManager.getInstance().isBubbleShowing()) {
				return true;
			}
			
			// Reached only when neither an overlay nor an annotation took the tap and no bubble
			// was just closed.
			specialEventObservable.onResult(EVENT_TAP_NOT_CONFIRMED, null);
		}
		
		return true;
	}

	/**
	 * Clears focus on every overlay except the one equal to exception; exception may be null
	 * because equals is called on the overlay.
	 */
	public void clearOverlayFocus(GLOverlay exception) {
		
		synchronized (overlayLock) {
			
			for (int i = overlays.size() - 1; i >= 0; i--) {
				GLOverlay overlay = overlays.get(i);
				if (!overlay.equals(exception))
					overlay.clearFocus();
			}		
		}
	}
	
	/**
	 * Closes the detail view of the last-listed itemized overlay that has one open, and returns
	 * true; at most one view is closed per call.
	 */
	public boolean closeOverlayDetailView() {
		
		synchronized (overlayLock) {
			
			for (int i = overlays.size() - 1; i >= 0; i--) {
				GLOverlay overlay = overlays.get(i);
				if (overlay instanceof GLItemizedOverlay && ((GLItemizedOverlay) overlay).isDetailViewOpen()) {
					((GLItemizedOverlay) overlay).closeDetailView();
					return true;
				}
			}		
		}
		
		return false;
	}	

	/**
	 * 判断当前是否是指南针状态
	 */
	public boolean isCompassMode() {
		return ((MapActivity) this.getContext()).isCompassMode();
	}
	
	/**
	 * 返回当前距离测量是否被打开
	 */
	public boolean isDisMeasure() {
		return ((MapActivity) this.getContext()).isDisMeasure();
	}

	public void setMapEventListener(QMapStateSelectPoint.QMapEventListener mapEventListener)
	{
		if(this.mTouchEventHandler!=null)
		{
			this.mTouchEventHandler.setMapEventListener(mapEventListener);
		}
	}

	public void setCityChangeListener(ICityChangeListener cityChangeListener){
		if(this.controller != null){
			this.controller.setCityChangeListener(cityChangeListener);
		}
	}

	/**
	 * Forwards the event only when the current state is a POI-list or route state; other states
	 * ignore it.
	 */
	public void onDown(MotionEvent e){
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof MapStatePoiList) {
			((MapStatePoiList) state).onDown(e);
		} else if (state instanceof MapStateRoute) {
			((MapStateRoute) state).onDown(e);
		}
	}

	/**
	 * Only route and route-favourite states handle scroll or fling; every other state returns
	 * false.
	 */
	public boolean notifyScrollOrFling(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof MapStateRoute) {
			return ((MapStateRoute) state).dealWithScrollOrFling(e1, e2,
					distanceX, distanceY);
		} else if (state instanceof RouteFavoriteState) {
			return ((RouteFavoriteState) state).dealWithScrollOrFling(e1, e2,
					distanceX, distanceY);
		}
		return false;
	}

	public boolean canZoomOut() {
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof RouteFavoriteState) {
			return ((RouteFavoriteState) state).canZoomOut();
		}
		return true;
	}

	public boolean canZoomIn() {
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof RouteFavoriteState) {
			return ((RouteFavoriteState) state).canZoomIn();
		}
		return true;
	}

	/**
	 * Returns -1 when the current state is not a RouteFavoriteState.
	 */
	public double getZoomOutScale() {
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof RouteFavoriteState) {
			return ((RouteFavoriteState) state).getZoomOutScale();
		}
	    return -1;
	}

	public void afterZoom() {
		MapState state = ((MapActivity) MapView.this.getContext()).getState();
		if (state instanceof RouteFavoriteState) {
			((RouteFavoriteState) state).afterZoom();
		}
	}

	public int getLeftWidth()
	{
		return leftWidth;
	}
	
	public void setLeftWidth(int value)
	{
		leftWidth = value;
	}
}
