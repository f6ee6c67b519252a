/*
 * Renders one route line as a textured triangle mesh in GL, with icon-drawing helpers for
 * subclasses. Subclasses supply the Line through createLine, which populate stores after clearing
 * the mesh cache. Each draw scales from the standard level to the current one and translates by
 * how far the standard-level center has moved since construction. updateRenderCache then converts
 * route points to scene coordinates around the creation-time center, culls or thins them against
 * an expanded visible rect, rebuilds the mesh when needed, and draws it with a texture cached per
 * key in the map view. Static pools and a static Rect hold temporaries and are shared by every
 * instance.
 */
package com.tencent.ixladex.gl;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler.TextureConfig;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.gl.model.GLIcon3D;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base overlay that renders a route line as a textured triangle mesh in GL.
 */
public abstract class GLLinesOverlay implements GLOverlay, IDirtyManaged {

  /**
   * Route points plus a colorIndices list that is handed to setFatColorsCache. The single-color
   * constructors build it as color, first index 0, last index size-1, so 5 points with color 3
   * give [3, 0, 4].
   */
  public static class Line {

    private ArrayList<GeoPoint> geoPoints;

    ArrayList<Integer> colorIndices;

    /**
     * @param geoPoints
     *          points of the line
     * @param colorIndex
     *          color index used for the whole line
     */
    public Line(ArrayList<GeoPoint> geoPoints, int colorIndex) {
      this.geoPoints = geoPoints;
      ArrayList<Integer> colorIndices = new ArrayList<Integer>();
      colorIndices.add(colorIndex);
      colorIndices.add(0);
      // An empty point list makes this last index -1.
      colorIndices.add(geoPoints.size() - 1);
      this.colorIndices = colorIndices;
    }

    public Line(ArrayList<GeoPoint> geoPoints) {
      this(geoPoints, 7);
    }

    /**
     * Both references are stored without copying, so the caller's colorIndices layout reaches the
     * mesh unchanged.
     */
    public Line(ArrayList<GeoPoint> geoPoints, ArrayList<Integer> colorIndices) {
      this.geoPoints = geoPoints;
      this.colorIndices = colorIndices;
    }

    public ArrayList<GeoPoint> getGeoPoints() {
      return geoPoints;
    }

    /**
     * Appends to the stored point list, which may be the caller's list. It then rebuilds
     * colorIndices as a single range that keeps only the old first entry as the color. For
     * example, [2, 0, 3, 5, 4, 9] becomes [2, 0, 10] once the line has 11 points.
     */
    public void insertPoint(GeoPoint point) {
      this.geoPoints.add(point);
      ArrayList<Integer> colorIndices = new ArrayList<Integer>();
      colorIndices.add(this.colorIndices.get(0));
      colorIndices.add(0);
      colorIndices.add(this.geoPoints.size() - 1);
      this.colorIndices = colorIndices;
    }

    public void setPoints(ArrayList<GeoPoint> geoPoints, ArrayList<Integer> colorIndices) {
      this.geoPoints = geoPoints;
      this.colorIndices = colorIndices;
    }
  }

  /**
   * Shared by every instance and overwritten by each getVisibleGeoBounds call, so its contents
   * must be used before the next call.
   */
  private static Rect tempRect = new Rect();

  /**
   * Bounded free list of reusable objects. obtain pops a pooled item or asks the subclass to
   * allocate one. Items handed out are not tracked, and recycle keeps at most maxSize of them.
   */
  public static abstract class GenericPointPool<ET> {

    private LinkedList<ET> pool;

    private int maxSize;

    public GenericPointPool(int maxSize) {
      this.maxSize = maxSize;
      pool = new LinkedList<ET>();
    }

    protected abstract ET onAllocatePoolItem();

    /**
     * Pooled items come back with whatever values they last held, which is why the
     * obtainAndFulfill helpers set every field.
     */
    public ET obtain() {
      if (!pool.isEmpty()) {
        return pool.removeFirst();
      } else {
        return onAllocatePoolItem();
      }
    }

    public void recycle(ET point) {
      // Once the pool holds maxSize items, further recycled items are dropped and left to the
      // garbage collector.
      if (pool.size() < maxSize) {
        pool.add(point);
      }
    }

    public void clear() {
      pool.clear();
    }
  }

  /**
   * A capacity of 4 matches the four corner points that computeGLRect and getVisibleGeoBounds each
   * obtain and return.
   */
  private static GenericPointPool<GeoPoint> geoPointPool = new GenericPointPool<GeoPoint>(4) {

    @Override
    protected GeoPoint onAllocatePoolItem() {
      return new GeoPoint();
    }
  };

  private static GenericPointPool<DoublePoint> doublePointPool = new GenericPointPool<DoublePoint>(4) {

    @Override
    protected DoublePoint onAllocatePoolItem() {
      return new DoublePoint();
    }
  };

  private static GenericPointPool<PointF> pointFPool = new GenericPointPool<PointF>(4) {

    @Override
    protected PointF onAllocatePoolItem() {
      return new PointF();
    }
  };

  public static GeoPoint obtainAndFulfillGeoPoint(GenericPointPool<GeoPoint> pool, int latitudeE6, int longitudeE6) {
    GeoPoint point = pool.obtain();
    point.setLatitudeE6(latitudeE6);
    point.setLongitudeE6(longitudeE6);
    return point;
  }

  public static DoublePoint obtainAndFulfillDoublePoint(GenericPointPool<DoublePoint> pool, double x, double y) {
    DoublePoint point = pool.obtain();
    point.set(x, y);
    return point;
  }

  public static PointF obtainAndFulfillPointF(GenericPointPool<PointF> pool, float x, float y) {
    PointF point = pool.obtain();
    point.set(x, y);
    return point;
  }

  public MapView mapView;

  /**
   * Owns the scene-point cache, the color cache and the mesh. processRenderPath,
   * onScreenRectChanged, populate and draw all work on it.
   */
  protected GLCurveTriMeshController mCurveController = new GLCurveTriMeshController();

  /**
   * Cache the GLRect which is visible on the screen
   */
  private ScreenRectTracker screenRectTracker = new ScreenRectTracker();

  /**
   * Starts at -1, so the first scaleChanged call always reports a change. With scale 2.0 the ratio
   * is -2.0, which is outside (0.9, 1.1), so lastScale becomes 2.0.
   */
  private double lastScale = -1.0;

  protected Line mLine;

  /**
   * Recomputed on every draw by applyOverlayOffset.
   */
  protected PointF mOverlayOffset = new PointF();

  /**
   * Map center at the standard scale level when the overlay was created
   */
  private DoublePoint originCenter;

  /**
   * Scene position of originCenter, fixed at construction. applyOverlayOffset measures the current
   * center against it.
   */
  private DoublePoint screenCenter;

  /**
   * Public and static, so changing it moves every overlay that keeps the default getTextureKey
   * onto another cached texture.
   */
  public static String sLINE_TEXTURE_NAME = "CurveTriangleMeshTexture";

  /**
   * 标准级别下屏幕矩形向外扩展的长度
   */
  public static float sOverflowLengthInStdLevel = 80f;

  /**
   * Forces a mesh rebuild on the next draw and is cleared right after that rebuild.
   */
  private boolean dirtyFlag = false;

  /**
   * 是否开启过滤
   */
  private boolean filterFlag = false;

  /**
   * 当渲染路线时需要应用某图片时，从它传入此路线图片.
   */
  private Bitmap routeRes = null;

  /**
   * Both weights start at 50 and their setters keep them within [0, 100].
   */
  private int drawWeight = GLOverlay.DEFAULT_WEIGHT;

  private int drawAssistantWeight = GLOverlay.DEFAULT_WEIGHT;

  /**
   * Scene coordinates of every route point are taken relative to the center captured here. Panning
   * only changes the translation in applyOverlayOffset and does not require reconverting points.
   */
  public GLLinesOverlay(MapView mapView) {
    this.mapView = mapView;
    originCenter = mapView.controller.getStandardScaleLevelCenter(null);
    screenCenter = toScreenPoint(originCenter);
  }

  public void setTextureConfig(TextureConfig textureConfig) {
    mCurveController.setTextureConfig(textureConfig);
  }

  /**
   * Use the colorful texture configuration for the route.
   */
  protected void loadColorfulTextureConfig() {
    TextureConfig textureConfig = new TextureConfig();
    textureConfig.resetColorfulConfig();
    setTextureConfig(textureConfig);
  }

  /**
   * Draw route lines
   */
  @Override
  public void draw(GL10 gl) {
    // Apply the same scale with other coordinates.
    gl.glPushMatrix();

    // Scale from the standard level to the current level, including the GL scale.
    float s = (float) calScale();
    // The same factor is applied to all three axes.
    gl.glScalef(s, s, s);
    // Because it is applied after glScalef, the offset is expressed in standard-level scene units
    // and is itself scaled.
    applyOverlayOffset(gl);

    updateRenderCache(gl, s);

    // Restores the matrix so later overlays are not affected by this scale and translation.
    gl.glPopMatrix();

  }

  /**
   * 在下一次循环中, 请求渲染
   */
  public void requestRender() {
    this.mapView.controller.requestRender();
  }

  /**
   * Reports a change only when the ratio to the scale at the last accepted change is 0.9 or lower,
   * or 1.1 or higher. lastScale moves only then, so small steps accumulate. From 1.0, a scale of
   * 1.05 gives false, and 1.12 gives true and sets lastScale to 1.12.
   */
  private boolean scaleChanged(double scale) {
    boolean result = false;
    if (scale != lastScale) {
      double span = scale / lastScale;
      if (!(span < 1.1 && span > 0.9)) {
        lastScale = scale;
        result = true;
      }
    }
    return result;
  }

  /**
   * Re-culls the route against the new screen rect and rebuilds the mesh when culling is enabled.
   *
   * @param pRenderPath
   *          current route
   * @param pScreenRect
   *          current screen rect
   */
  public void onScreenRectChanged(Line pRenderPath, RectF pScreenRect) {
    // Acts only at scale levels where the controller culls against the screen rect. It re-culls
    // the existing scene points, without reconverting them, and rebuilds the mesh at calScale.
    if (mCurveController.isCullRouteWithScreenRect(this.mapView.controller.getScaleLevel())) {
      double scale = calScale();
      mCurveController.mtCullSegmentsByScreenRect(pScreenRect);
      mCurveController.constructColorfulTriMesh(scale);
    }
  }

  /**
   * Each frame follows a fixed order: recompute the expanded scene rect, check for a scale-level
   * change, pick a full rebuild or a re-cull, then ensure a texture is loaded and draw.
   */
  private void updateRenderCache(GL10 gl, float scale) {
    // Writes straight into the tracker's rect, which both update branches below pass on.
    computeGLRect(getVisibleGeoBounds(), screenRectTracker.rect);
    boolean scaleLevelChanged = screenRectTracker.updateForScaleLevel(mapView.controller.getScaleLevel());

    boolean needRebuildRouteCache = mCurveController.isRenderCacheEmpty();

    // Whether can use the route render cache
    if (needRebuildRouteCache || this.isDirty() || scaleChanged(scale)) {
      screenRectTracker.updateRect();
      processRenderPath(mLine, screenRectTracker.rect);
      mCurveController.constructColorfulTriMesh(scale);
      clearDirtyFlag();
    } else if (scaleLevelChanged) {
      screenRectTracker.updateRect();
      onScreenRectChanged(mLine, screenRectTracker.rect);
    }
    // A texture name of 0 means nothing is cached under the key, so the texture is loaded on the
    // first draw or after the cache drops it.
    int texName = getTexName();
    if (texName == 0) {
      Bitmap bitmap = getResource();
      texName = GLRenderUtil.loadTexture(gl, bitmap);
      // The bitmap is recycled right after upload, so getResource must return a bitmap used
      // nowhere else.
      bitmap.recycle();
      setTexName(texName);
    }
    // If loading returned 0, drawing is skipped and 0 is stored, so loading is tried again on the
    // next frame.
    if (texName != 0) {
      mCurveController.draw(gl, texName);
    }

    // Texturing and texture-coordinate arrays are left enabled after the route is drawn.
    gl.glEnable(GL10.GL_TEXTURE_2D);
    // This statements enable the array
    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

  }

  /**
   * @param geoBound
   * @param glRect
   */
  private void computeGLRect(Rect geoBound, RectF glRect) {
    // The bounds rect holds latitude in left and right and longitude in top and bottom, so these
    // arguments land in the correct fields.
    GeoPoint geoTopLeftPoint = obtainAndFulfillGeoPoint(geoPointPool, geoBound.left, geoBound.top);
    GeoPoint geoTopRightPoint = obtainAndFulfillGeoPoint(geoPointPool, geoBound.right, geoBound.top);
    GeoPoint geoBottomLeftPoint = obtainAndFulfillGeoPoint(geoPointPool, geoBound.left, geoBound.bottom);
    GeoPoint geoBottomRightPoint = obtainAndFulfillGeoPoint(geoPointPool, geoBound.right, geoBound.bottom);

    PointF topLeftPoint = geoPointToGLScene(geoTopLeftPoint);
    PointF topRightPoint = geoPointToGLScene(geoTopRightPoint);
    PointF bottomLeftPoint = geoPointToGLScene(geoBottomLeftPoint);
    PointF bottomRightPoint = geoPointToGLScene(geoBottomRightPoint);

    float left = Math.min(Math.min(topLeftPoint.x, topRightPoint.x), Math.min(bottomLeftPoint.x, bottomRightPoint.x));
    float right = Math.max(Math.max(topLeftPoint.x, topRightPoint.x), Math.max(bottomLeftPoint.x, bottomRightPoint.x));
    float top = Math.min(Math.min(topLeftPoint.y, topRightPoint.y), Math.min(bottomLeftPoint.y, bottomRightPoint.y));
    float bottom = Math.max(Math.max(topLeftPoint.y, topRightPoint.y), Math.max(bottomLeftPoint.y, bottomRightPoint.y));

    // geoPointToGLScene takes its results from pointFPool, so they go back to that pool here.
    pointFPool.recycle(topLeftPoint);
    pointFPool.recycle(topRightPoint);
    pointFPool.recycle(bottomLeftPoint);
    pointFPool.recycle(bottomRightPoint);

    geoPointPool.recycle(geoTopLeftPoint);
    geoPointPool.recycle(geoTopRightPoint);
    geoPointPool.recycle(geoBottomLeftPoint);
    geoPointPool.recycle(geoBottomRightPoint);
    /**
     * 直接扩大2倍overflow，不依赖于uniform。
     */
    float overflow = sOverflowLengthInStdLevel * (1 << 20 - mapView.controller.getScaleLevel()) * 2;

    // expand
    left = left - overflow;
    right = right + overflow;
    top = top - overflow;
    bottom = bottom + overflow;

    // The overflow is 80 * (1 << (20 - level)) * 2, because subtraction binds tighter than the
    // shift. At level 18 this is 80 * 4 * 2 = 640 scene units added on each side.
    glRect.set(left, top, right, bottom);

    return;
  }

  /**
   * Unprojects the four view corners with glScreen2Geo and returns their latitude and longitude
   * extremes in the shared tempRect.
   */
  private Rect getVisibleGeoBounds() {
    double width = this.mapView.getWidth();
    double height = this.mapView.getHeight();

    DoublePoint leftBottomPoint = obtainAndFulfillDoublePoint(doublePointPool, 0, height);
    DoublePoint rightBottomPoint = obtainAndFulfillDoublePoint(doublePointPool, width, height);
    DoublePoint leftTopPoint = obtainAndFulfillDoublePoint(doublePointPool, 0, 0);
    DoublePoint rightTopPoint = obtainAndFulfillDoublePoint(doublePointPool, width, 0);

    GeoPoint geoLeftBottomPoint = obtainAndFulfillGeoPoint(geoPointPool, 0, 0);
    GeoPoint geoRightBottomPoint = obtainAndFulfillGeoPoint(geoPointPool, 0, 0);
    GeoPoint geoLeftTopPoint = obtainAndFulfillGeoPoint(geoPointPool, 0, 0);
    GeoPoint geoRightTopPoint = obtainAndFulfillGeoPoint(geoPointPool, 0, 0);

    // The pooled GeoPoint is passed in as the output object, and the returned point is what gets
    // read below.
    GeoPoint leftBottomGeo = mapView.controller.glScreen2Geo(leftBottomPoint, geoLeftBottomPoint);
    GeoPoint rightBottomGeo = mapView.controller.glScreen2Geo(rightBottomPoint, geoRightBottomPoint);
    GeoPoint leftTopGeo = mapView.controller.glScreen2Geo(leftTopPoint, geoLeftTopPoint);
    GeoPoint rightTopGeo = mapView.controller.glScreen2Geo(rightTopPoint, geoRightTopPoint);

    int MinLat = Math.min(Math.min(leftBottomGeo.getLatitudeE6(), rightBottomGeo.getLatitudeE6()), Math.min(
        leftTopGeo.getLatitudeE6(), rightTopGeo.getLatitudeE6()));
    int MaxLat = Math.max(Math.max(leftBottomGeo.getLatitudeE6(), rightBottomGeo.getLatitudeE6()), Math.max(
        leftTopGeo.getLatitudeE6(), rightTopGeo.getLatitudeE6()));
    int MinLng = Math.min(Math.min(leftBottomGeo.getLongitudeE6(), rightBottomGeo.getLongitudeE6()), Math.min(
        leftTopGeo.getLongitudeE6(), rightTopGeo.getLongitudeE6()));
    int MaxLng = Math.max(Math.max(leftBottomGeo.getLongitudeE6(), rightBottomGeo.getLongitudeE6()), Math.max(
        leftTopGeo.getLongitudeE6(), rightTopGeo.getLongitudeE6()));

    doublePointPool.recycle(leftBottomPoint);
    doublePointPool.recycle(rightBottomPoint);
    doublePointPool.recycle(leftTopPoint);
    doublePointPool.recycle(rightTopPoint);

    geoPointPool.recycle(geoLeftBottomPoint);
    geoPointPool.recycle(geoRightBottomPoint);
    geoPointPool.recycle(geoLeftTopPoint);
    geoPointPool.recycle(geoRightTopPoint);

    // Rect.set takes left, top, right, bottom, so this stores MinLat, MinLng, MaxLat, MaxLng in
    // that order.
    tempRect.set(MinLat, MinLng, MaxLat, MaxLng);

    return tempRect;
  }

  /**
   * Texture names live in the map view's overlaysTexCache under getTextureKey, so overlays that
   * share a key share one texture.
   */
  private int getTexName() {
    return mapView.overlaysTexCache.getTexName(getTextureKey());
  }

  private void setTexName(int texName) {
    mapView.overlaysTexCache.addTexName(getTextureKey(), texName);
  }

  /**
   * Translates by the difference between the creation-time center and the current center in scene
   * units. If screenCenter is (0, 0) and the current center maps to (30, -20), the translation is
   * (-30, 20).
   */
  private void applyOverlayOffset(GL10 gl) {

    DoublePoint originGeo = mapView.controller.getStandardScaleLevelCenter(null);
    DoublePoint screenPoint = toScreenPoint(originGeo);
    this.mOverlayOffset.x = (float) (screenCenter.x - screenPoint.x);
    this.mOverlayOffset.y = (float) (screenCenter.y - screenPoint.y);
    gl.glTranslatef(mOverlayOffset.x, mOverlayOffset.y, 0.0f);
  }

  /**
   * Combines the standard-to-current scale with the GL scale. draw applies this value and the
   * thinning distance divides by it.
   */
  public double calScale() {
    return mapView.controller.getScaleFromStandard() * mapView.controller.getGlScale();
  }

  /**
   * Release memory.
   *
   * @see com.tencent.ixladex.gl.GLOverlay#releaseData()
   */
  @Override
  public void releaseData() {
    // Also clears the static pools shared with other instances and GLCurveTriMeshModeler's pool.
    // Any exception raised here is ignored.
    try {
      mCurveController.resetCache();
      geoPointPool.clear();
      doublePointPool.clear();
      pointFPool.clear();
      GLCurveTriMeshModeler.sPointFPool.clear();
    } catch (Exception e) {

    }
  }

  /**
   * Set whether open the filter flag.
   *
   * @param pFilterFlag
   *          true:means open the filter while false means close.
   */
  public void setFilterFlag(boolean pFilterFlag) {
    this.filterFlag = pFilterFlag;
  }

  /**
   * Converts geo to standard-level pixels, then to centered scene coordinates. The PointF comes
   * from pointFPool: computeGLRect returns it to the pool, while processRenderPath keeps it in the
   * point cache.
   */
  protected PointF geoPointToGLScene(GeoPoint geoPoint) {
    DoublePoint target = mapView.controller.geo2PixelStandardScaleLevel(geoPoint, null);
    DoublePoint screenPoint = toScreenPoint(target);
    return obtainAndFulfillPointF(pointFPool, (float) screenPoint.x, (float) screenPoint.y);
  }

  /**
   * Moves the origin to the screen center and flips y to point upward. A point at (SCREEN_WIDTH2 +
   * 100, SCREEN_HEIGHT2 - 50) becomes (100, 50). A new DoublePoint is allocated on every call.
   */
  private DoublePoint toScreenPoint(DoublePoint poiPixelPoint) {
    DoublePoint screenPoint = mapView.controller.pixel2ScreenStandardScaleLevel(poiPixelPoint, originCenter, null);
    double x = screenPoint.x - GLRenderUtil.SCREEN_WIDTH2;
    double y = GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y;
    return new DoublePoint(x, y);
  }

  /**
   * Create geoPoints.
   *
   * @see com.tencent.ixladex.gl.GLOverlay#populate()
   */
  @Override
  public void populate() {
    // Clearing the cache guarantees the next draw reconverts the new line's points and rebuilds
    // the mesh.
    mCurveController.resetCache();
    mLine = createLine();
    // The width is read again on every populate call.
    mCurveController.mWidth = this.getLineWidth();
    // 当前没路线时， 如果气泡存在，就删除掉
    if (mLine == null && BubbleManager.getInstance().getUser() == this) {
      // 隐藏搜索气泡
      BubbleManager.getInstance().removeBubble();
    }

  }

  /**
   * Process render path data including picking out the visible segment and transform to the GL coordinate.
   *
   * @param pGeoPath
   * @param pScreenRect
   */
  protected void processRenderPath(Line pGeoPath, RectF pScreenRect) {
    // A null path leaves the point cache unchanged.
    if (pGeoPath == null) {
      return;
    }
    long timeStamp = System.currentTimeMillis();
    // For debug
    loadDemoPoints(false);
    loadDemoRoute(false);
    // Points are converted only when the cache is empty, that is, after populate or a cache reset.
    // Rebuilds triggered by dirtiness or scale reuse the cached scene points.
    if (mCurveController.mFatPointsCache.size() == 0) {
      for (GeoPoint aPoint : pGeoPath.getGeoPoints()) {
        mCurveController.mFatPointsCache.add(geoPointToGLScene(aPoint));
      }
      mCurveController.setFatColorsCache(pGeoPath.colorIndices);

      // Adjacent duplicates are removed only at conversion time, and only when filtering is
      // switched on.
      if (filterFlag) {
        mCurveController.filterAdjacentRepeatPoint();
      }
    }

    // Judge whether should display with visible segment.
    if (mCurveController.isCullRouteWithScreenRect(mapView.controller.getScaleLevel())) {
      mCurveController.mtCullSegmentsByScreenRect(pScreenRect);
    } else {
      // Otherwise, points closer than 3 * density / scale scene units are thinned out. For
      // example, density 2 at scale 0.5 gives 12 units.
      double scale = calScale();
      // filter redundant points with 3 * density / scale
      double pointDis = MapController.density * 3f / scale;
      mCurveController.thinRoutePoints(pointDis);
    }
    long timespan = System.currentTimeMillis() - timeStamp;
    return;
  }

  /**
   * For debug
   *
   * @param pIsLoad
   */
  private void loadDemoRoute(boolean pIsLoad) {
    // Longitude and latitude pairs are stored longitude first, so index j + 1 supplies the
    // latitude. Both values are scaled by one million and truncated toward zero.
    if (pIsLoad && mCurveController.mFatPointsCache.size() <= 0) {
      final double[] latlon = { 116.337237, 39.950212,
          116.336985, 39.950502,
          116.336635, 39.951004,
          116.336518, 39.951266,
          116.336518, 39.951266, 116.338288, 39.951555,
          116.339204, 39.951734,
          116.339204, 39.951734, 116.339905, 39.949241,
          116.339959, 39.949145,
          116.339994, 39.949124,
          116.340084, 39.949131,
          116.34065, 39.949228, 116.341324, 39.949365,
          116.34136, 39.949365,
          116.341441, 39.949331,
          116.341441, 39.949331, 116.341531, 39.949021,
      };
      final GeoPoint[] geoPoints = new GeoPoint[latlon.length / 2];
      for (int i = 0; i < latlon.length / 2; i++) {
        int j = i << 1;
        geoPoints[i] = new GeoPoint((int) (latlon[j + 1] * 1000000), (int) (latlon[j] * 1000000));
      }

      int[] colorIndices = new int[] { 2, 0, 4, 3, 4, 17 };

      for (int i = 0; i < geoPoints.length; i++) {
        mCurveController.mFatPointsCache.add(geoPointToGLScene(geoPoints[i]));
      }

      ArrayList<Integer> fatColorsCache = new ArrayList<Integer>();
      for (int i = 0; i < colorIndices.length; i++) {
        fatColorsCache.add(colorIndices[i]);
      }
      mCurveController.setFatColorsCache(fatColorsCache);
      mCurveController.filterAdjacentRepeatPoint();
    }
  }

  /**
   * For debug
   *
   * @param pIsLoad
   */
  private void loadDemoPoints(boolean pIsLoad) {
    // These values are already scene coordinates and go into the cache without projection.
    // Stepping by two stops before a trailing unpaired value.
    if (pIsLoad && mCurveController.mFatPointsCache.size() <= 0) {
      final double[] CoordinatesTest = { 13.421773, -6.812107,
          13.421773, 421.37885,
          127.50684, 428.19098,
          127.50684, -342.5508,
          268.43546, -328.92667,
          589.8124, -328.92667, 817.2368, -308.49045,
          1011.85254, -294.86627, 1413.76, -289.02737 };
      final int[] ColorIndexsTest = { 2, 0, 1, 2, 1, 2, 2, 2, 3, 2, 3, 8
      };

      for (int i = 0; i < CoordinatesTest.length - 1; i += 2) {
        mCurveController.mFatPointsCache.add(new PointF((float) CoordinatesTest[i],
            (float) CoordinatesTest[(i + 1)]));
      }

      ArrayList<Integer> geoTriHpFatColorsCache = new ArrayList<Integer>();
      for (int i = 0; i < ColorIndexsTest.length; i++) {
        geoTriHpFatColorsCache.add(ColorIndexsTest[i]);
      }
      mCurveController.setFatColorsCache(geoTriHpFatColorsCache);
      mCurveController.filterAdjacentRepeatPoint();
    }
  }

  /**
   * 若子类需要从资源文件中获取对应的细节图片，必须重写此方法，并在其实现中从资源文件加载一张bitmap图片
   */
  protected Bitmap getResource() {
    // When the device flag is set, an adapter loads the drawable instead. Either path yields a new
    // bitmap that updateRenderCache recycles after upload.
    if (MobileIssueSettings.isGetRouteGrainWrong) {// 部分机型需要特殊方式加载路线纹理
      return KapalaiAdapterUtil.getKAUInstance().solveGetRouteGrainWrong(this.mapView, R.drawable.gl_lines_overlay_resource_icon);
    }
    return BitmapFactory.decodeResource(this.mapView.getResources(), R.drawable.gl_lines_overlay_resource_icon);
  }

  /**
   * 若子类在画线之前需要用具体的图片来渲染，需主动调用本方法传入具体的bitmap图片.
   *
   * @param pRouteRes
   */
  public void setRouteRes(Bitmap pRouteRes) {
    this.routeRes = pRouteRes;
  }

  /**
   * 返回路径中GL所用纹理图片的key.
   */
  protected String getTextureKey() {
    return sLINE_TEXTURE_NAME;
  }

  /**
   * 返回路径的宽度，以px为单位 . The unit of return value is pix.
   */
  protected float getLineWidth() {
    // getDimension returns pixels, and populate copies the value into the controller's width.
    return this.mapView.getContext().getResources().getDimension(R.dimen.gl_lines_overlay_line_width_size);
  }

  /**
   * Called by populate, where a null result means there is no route to draw.
   */
  protected abstract Line createLine();

  @Override
  public boolean isDirty() {

    return dirtyFlag;
  }

  @Override
  public void setDirtyFlag() {
    // The next draw rebuilds the mesh but reuses the cached scene points, so a changed line needs
    // populate to be reconverted.
    this.dirtyFlag = true;

  }

  @Override
  public void clearDirtyFlag() {
    this.dirtyFlag = false;

  }

  /**
   * Loads the identity matrix, so the icon ignores the route's scale and offset. It switches to
   * premultiplied-alpha blending for the icon and then sets standard alpha blending, whatever the
   * blend state was before.
   */
  protected final void drawIcon(GL10 gl, GLIcon2D icon, GeoPoint geoPoint) {
    if (icon != null) {
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      gl.glPushMatrix();
      gl.glLoadIdentity();
      DoublePoint pixelPoint = mapView.controller.geoToPixel(geoPoint, null);
      DoublePoint screenPoint = mapView.controller.pixel2GlScreen(pixelPoint, pixelPoint);
      // Subtracting from twice SCREEN_HEIGHT2 turns a top-down screen y into GL's bottom-up y.
      gl.glTranslatef((float) screenPoint.x, (float) (GLRenderUtil.SCREEN_HEIGHT2 * 2 - screenPoint.y), 0.0f);
      icon.draw(gl);
      gl.glPopMatrix();
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }
  }

  /**
   * Same placement as drawIcon but leaves blending unchanged. It returns the GL screen point, or
   * null when icon is null.
   */
  protected final DoublePoint drawIconReturnPoint(GL10 gl, GLIcon2D icon, GeoPoint geoPoint) {
    DoublePoint screenPoint = null;
    if (icon != null) {
      gl.glPushMatrix();
      gl.glLoadIdentity();
      DoublePoint pixelPoint = mapView.controller.geoToPixel(geoPoint, null);
      screenPoint = mapView.controller.pixel2GlScreen(pixelPoint, pixelPoint);
      gl.glTranslatef((float) screenPoint.x, (float) (GLRenderUtil.SCREEN_HEIGHT2 * 2 - screenPoint.y), 0.0f);
      icon.draw(gl);
      gl.glPopMatrix();
    }
    return screenPoint;
  }

  /**
   * Returns the same GL screen point as drawIconReturnPoint, not a height.
   */
  protected final DoublePoint drawIconReturnHeight(GL10 gl, GLIcon2D icon, GeoPoint geoPoint) {
    DoublePoint screenPoint = null;
    if (icon != null) {
      gl.glPushMatrix();
      gl.glLoadIdentity();
      DoublePoint pixelPoint = mapView.controller.geoToPixel(geoPoint, null);
      screenPoint = mapView.controller.pixel2GlScreen(pixelPoint, pixelPoint);
      gl.glTranslatef((float) screenPoint.x, (float) (GLRenderUtil.SCREEN_HEIGHT2 * 2 - screenPoint.y), 0.0f);
      icon.draw(gl);
      gl.glPopMatrix();
    }
    return screenPoint;
  }

  /**
   * Keeps the current matrix instead of loading the identity. It converts the screen point to
   * centered, y-up coordinates scaled by PX and the GL scale. A point at SCREEN_WIDTH2 + 10 gets
   * orthoX = 10 * PX before the GL scale is applied.
   */
  protected final void drawIcon3d(GL10 gl, GLIcon3D icon, GeoPoint geoPoint) {
    if (icon != null) {
      gl.glPushMatrix();
      MapController mapController = this.mapView.controller;
      // This temporary serves as the output object for both conversions.
      DoublePoint geoPointInGLTmp = new DoublePoint();
      DoublePoint pixelPoint = mapController.geoToPixel(geoPoint, geoPointInGLTmp);
      DoublePoint screenPoint = mapController.pixelToScreen(pixelPoint, geoPointInGLTmp);

      double screenX = screenPoint.x;
      double screenY = screenPoint.y;

      double orthoX = (screenX - GLRenderUtil.SCREEN_WIDTH2) * GLRenderUtil.PX;
      double orthoY = (GLRenderUtil.SCREEN_HEIGHT2 - screenY) * GLRenderUtil.PX;

      gl.glTranslatef((float) (orthoX * mapController.getGlScale()), (float) (orthoY * mapController.getGlScale()), 0);

      icon.draw(gl);

      gl.glPopMatrix();
    }
  }

  @Override
  public int getDrawAssistantWeight() {

    return drawAssistantWeight;
  }

  @Override
  public void setDrawAssistantWeight(int weight) {
    // The accepted range [0, 100] matches MIN_WEIGHT and MAX_WEIGHT in GLOverlay.
    if (weight > 100 || weight < 0) {
      throw new IllegalArgumentException();
    }
    drawAssistantWeight = weight;
  }

  @Override
  public int getDrawWeight() {

    return drawWeight;
  }

  @Override
  public void setDrawWeight(int weight) {
    if (weight > 100 || weight < 0) {
      throw new IllegalArgumentException();
    }

    drawWeight = weight;
  }

}
