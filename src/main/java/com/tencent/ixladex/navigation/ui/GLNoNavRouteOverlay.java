/*
 * Shows the user's own route while no navigation runs: an accumulated track line, a start marker,
 * camera and speed-limit tip icons and a car arrow. addLocation appends route points, builds
 * linePoints with a single index triple, and feeds the car position into a CarArrowStateManager.
 * drawAssistantOverlays draws the icons and the arrow from the manager's current state and records
 * that position in lastCarPoint, moving the previous one to prevCarPoint. draw compares those two
 * and, when the car has moved, appends the position to linePoints and replaces the inner
 * GLNavTrafficOverlay that renders the line, since createLine here returns null. Both draw passes
 * run under the same private lock.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.map.navigation.data.ColorPoint;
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
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLCurveTriMeshModeler.TextureConfig;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay.TipsIcon;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.sns.util.BitmapUtil;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLNoNavRouteOverlay extends GLLinesOverlay {
    public float angle;
    private GLIconItem arrowIcon = new GLIconItem();
    private GLNavTrafficOverlay trafficOverlay = null;
    private boolean visible = true;
    private byte[] lock = new byte[0];

    /**
     * Holds one triple (7, 0, last linePoints position) covering all of linePoints; it is shared
     * with the current trafficOverlay, whose releaseData clears it.
     */
    private ArrayList<Integer> indices = new ArrayList<Integer>();
    /**
     * Route points from every addLocation call; nothing in this class removes them.
     */
    private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
    /**
     * Points handed to trafficOverlay: points, then tmpList points, then car positions appended by
     * draw.
     */
    private ArrayList<GeoPoint> linePoints = new ArrayList<GeoPoint>();
    private GeoPoint curLocation;

    /**
     * Reused buffer for the geo-to-screen conversion in drawAssistantOverlays.
     */
    private DoublePoint screenPoint = new DoublePoint();

    private int lineCount = 0;
    private int drawStep = 2;
    /** mode: userMode true , nativeMode false **/
    private boolean userMode = false;
    /** 是否显示指南针 **/
    private boolean compassMode = false;

    /** 最新的用户位置 */
    private GeoPoint lastCarPoint = new GeoPoint();
    /** 临时用户位置 */
    private GeoPoint prevCarPoint = new GeoPoint();
    /** 目的地坐标点 **/
    private GeoPoint endPoint = null;
    /** 起点坐标点 **/
    private GeoPoint startPoint = null;

    private boolean debug = false;

    private GLIconItem locationIcon;
    private GLIconItem compassIcon;
    private ArrayList<TipsIcon> tipsIcons = new ArrayList<TipsIcon>();
    private CarArrowStateManager carArrowManager = new CarArrowStateManager();

    /**
     * Shared by all tip icons and overwritten on each addElecDogs call: 1.113 for speed-limit
     * icons, 0.67 for camera-type icons.
     */
    private float tipsIconScale = 0.67f;

    public GLNoNavRouteOverlay(MapView mapView) {
        super(mapView);
        this.userMode = false;
        this.visible = true;
        super.setTextureConfig(new TextureConfig());
        Bitmap b = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
                R.drawable.navi_marker_location);
        this.locationIcon = new GLIconItem();
        this.locationIcon.setIcon(false, b, "navi_marker_location", 1);
        // 起点图标
        Bitmap startBitmap = ((BitmapDrawable) mapView.getContext().getResources()
                .getDrawable(R.drawable.poi_start_marker)).getBitmap();
        // The start marker is keyed by its resource id as text, the other two icons by fixed
        // names.
        this.arrowIcon.setIcon(false, startBitmap, String.valueOf(R.drawable.poi_start_marker), 1);
        Bitmap compassBitmap = BitmapFactory.decodeResource(MapApplication.getContext()
                .getResources(), R.drawable.navi_location_compass_nav);
        this.compassIcon = new GLIconItem();
        this.compassIcon.setIcon(false, compassBitmap, "navi_location_compass_nav", 1);

        this.setDrawAssistantWeight(95);

    }

    public void destroy() {
        // The inner overlay is released and cleared first, so releaseData below finds it null and
        // only removes tip icons and releases base data.
        if (trafficOverlay != null) {
            trafficOverlay.releaseData();
            trafficOverlay = null;
        }
        releaseData();
    }

    public void changeUserMode(boolean userMode) {
        // True makes updateCarArrow trigger the map attach animation and drawAssistantOverlays
        // place the arrow at the real position rotated by heading.
        this.userMode = userMode;
    }

    public boolean isUserMode() {
        return this.userMode;
    }

    /**
     * 
     * @param pointList 路线点
     * @param tmpList 路口进入点
     * @param lastPoint 当前位置
     * @param angle 车标角度
     */
    public void addLocation(ArrayList<ColorPoint> pointList, ArrayList<ColorPoint> tmpList,
            GeoPoint lastPoint, double angle) {
        if (debug) {
            Log.d("nav", "pointlist:" + (pointList == null ? "null" : pointList.toString()));
            Log.d("nav", "tmppoint:" + (tmpList == null ? "null" : tmpList.toString()));
        }
        /** 路线点 **/
        if (pointList != null) {
            // Points accumulate across calls rather than being replaced.
            for (int i = 0; i < pointList.size(); i++) {
                points.add(pointList.get(i).point());
            }
        }

        if (debug)
            Log.d("nav", "mPoints:" + points.toString());
        // linePoints is rebuilt from scratch, so car positions that draw appended earlier are
        // dropped here.
        linePoints.clear();
        if (points.size() > 0)
            linePoints.addAll(points);

        /* tmpList只画到 到达下一个路口为止 */
        if (tmpList != null) {
            if (debug)
                Log.d("nav", "tmp point:" + tmpList.toString() + ",curPoint:"
                        + lastPoint.toString());
            // The last tmpList element is skipped; a one-element tmpList adds nothing.
            for (int i = 0; i < tmpList.size() - 1; i++) {
                linePoints.add(tmpList.get(i).point());
            }
        }

        // Example: 5 accumulated points plus a 4-element tmpList give 8 linePoints and the triple
        // (7, 0, 7).
        indices.clear();
        indices.add(7);
        indices.add(0);
        indices.add(linePoints.size() - 1);

        if (debug) {
            Log.d("nav", "=== linePoints size:" + linePoints.size());
            Log.d("nav", "par size:" + indices.size() + ",mp size:" + points.size());
        }

        curLocation = lastPoint;
        updateCarArrow(curLocation, angle);

        // The start marker goes on the first accumulated point, else on the first tmpList point;
        // otherwise the previous startPoint is kept.
        if (points.size() > 0)
            startPoint = points.get(0);
        else if (tmpList != null && tmpList.size() > 0) {
            startPoint = tmpList.get(0).point();
        }
    }

    /**
     * 更新车标
     * 
     * @param curPoint 当前位置
     * @param angle 夹角
     */
    private void updateCarArrow(GeoPoint curPoint, double angle) {
        if (debug)
            Log.d("nav", "updateCarArrowState:" + curPoint.toString());
        // A null point leaves the arrow state unchanged, but in user mode the attach animation is
        // still triggered.
        if (curPoint != null) {
            CarArrowState carState = new CarArrowState(curPoint.getLng(), curPoint.getLat(), angle,
                    System.currentTimeMillis());

            // 更新车标状态
            this.carArrowManager.updateState(carState);
        }
        // 车标定位
        if (isUserMode()) {
            this.carArrowManager.triggerAttachMapAnimation(this.mapView.controller);
        }
    }

    /**
     * Moves the car arrow without touching any route points, unlike addLocation.
     */
    public void updateLocationFirst(GeoPoint curPoint, float angle) {
        if (debug)
            Log.d("nav", "updateLocationFirst:" + curPoint.toString());
        curLocation = curPoint;
        updateCarArrow(curLocation, angle);
    }

    @Override
    public void populate() {
        // Only reconfigures an existing inner overlay; draw creates it the first time the car
        // moves.
        if (trafficOverlay != null) {
            trafficOverlay.setSelected(true);
            trafficOverlay.setLineWidth(mapView.getContext().getResources()
                    .getDimension(R.dimen.route_width));
            trafficOverlay.populate();
        }
    }

    @Override
    public boolean onTap(float px, float py) {
        // Taps are never consumed by this overlay.
        return false;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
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
        try {
            synchronized (lock) {
                // Draw order is start marker, tip icons, then the car arrow on top.
                if (startPoint != null) {
                    drawIcon(gl, arrowIcon.getGlIcon2D(gl, mapView, false), startPoint);
                }
                if (debug)
                    Log.d("nav", "drawAssistantOverlays:" + userMode);
                // The tip list is read under this overlay's monitor, nested inside lock;
                // removeElecDogs may set it to null.
                synchronized (this) {
                    if (tipsIcons != null) {
                        for (int i = 0; i < tipsIcons.size(); i++) {
                            TipsIcon item = tipsIcons.get(i);
                            drawIcon(gl, item.icon.getGlIcon2D(gl, mapView, false), item.point);
                        }
                    }
                }
                CarArrowState cas = carArrowManager.getCurrentState();
                if (debug)
                    Log.d("nav", "cas:" + (cas == null) + ",isCompassMode:" + compassMode);
                if (cas != null) {
                    MapController controller = this.mapView.controller;

                    gl.glPushMatrix();
                    GeoPoint center = new GeoPoint(cas.getLat1e6(), cas.getLng1e6());
                    // Shifts the position history: the previous value goes to prevCarPoint and the
                    // manager's current position becomes lastCarPoint, the pair draw compares;
                    // lastCarPoint starts initialized and is only written in place.
                    if (lastCarPoint != null) {
                        prevCarPoint.setLatitudeE6(lastCarPoint.getLatitudeE6());
                        prevCarPoint.setLongitudeE6(lastCarPoint.getLongitudeE6());
                    }
                    lastCarPoint.setLatitudeE6(center.getLatitudeE6());
                    lastCarPoint.setLongitudeE6(center.getLongitudeE6());

                    // Outside user mode the arrow is pinned to a fixed screen spot (horizontal
                    // centre, getNavCurHeight height) by converting that spot back to geo, while
                    // lastCarPoint still records the real position.
                    if (!isUserMode()) {
                        center = controller.glScreen2Geo(new DoublePoint(GLRenderUtil.SCREEN_WIDTH2,
                                GLRenderUtil.getNavCurHeight()), null);
                    }
                    if (debug)
                        Log.d("nav", "999999999999  " + center.toString());
                    if (debug)
                        Log.d("nav", lastCarPoint.toString());

                    // Turns the geo centre into screen pixels, then into an offset from the screen
                    // centre with y flipped for GL, scaled by getGlScale. Example: a point 40 px
                    // right of and 30 px above the centre gives x = 40, y = 30.
                    controller.pixelToScreen(controller.geoToPixel(center, screenPoint),
                            screenPoint);

                    double x = (screenPoint.x - GLRenderUtil.SCREEN_WIDTH2);
                    double y = (GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y);

                    gl.glTranslatef((float)(x * controller.getGlScale()),
                            (float)(y * controller.getGlScale()), 0);

                    // Icons are blended as premultiplied alpha; the usual SRC_ALPHA blend is
                    // restored after the arrow.
                    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    // 更新箭头的显示角度
                    if (compassMode) {
                        compassIcon.getGlIcon3D(gl, mapView, false).draw(gl);
                    }
                    // In user mode the arrow turns clockwise by the car heading; otherwise it
                    // turns with the map's rotation angle.
                    if (isUserMode()) {
                        gl.glRotatef((float)cas.heading, 0, 0, -1);
                    } else {
                        gl.glRotatef((float)controller.getRotateAngle(), 0, 0, 1);
                    }
                    locationIcon.getGlIcon3D(gl, mapView, false).draw(gl);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

                    gl.glPopMatrix();

                }
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (Exception e) {
        }
    }

    /**
     * 设置指南针模式
     */
    public void setCompassMode(boolean b) {
        compassMode = b;
    }

    @Override
    protected Line createLine() {
        // No line of its own; the route is drawn by trafficOverlay.
        return null;
    }

    /** 车标位置是否有变化 */
    private boolean getVisibleGeoBounds() {
        // True only when lastCarPoint differs from prevCarPoint, i.e. the car moved between the
        // last two assistant draws, which are the only place either is updated.
        if (lastCarPoint == null
                || ((lastCarPoint.getLatitudeE6() == prevCarPoint.getLatitudeE6()) && (lastCarPoint
                        .getLongitudeE6() == prevCarPoint.getLongitudeE6())))
            return false;
        return true;
    }

    @Override
    public void draw(GL10 gl) {
        try {
            synchronized (lock) {
                // On movement the old inner overlay is released (which also clears the shared
                // indices), the car position is appended, the triple is rebuilt for the new length
                // and a fresh GLNavTrafficOverlay copies linePoints.
                if (getVisibleGeoBounds()) {
                    if (trafficOverlay != null) {
                        trafficOverlay.releaseData();
                    }
                    linePoints.add(lastCarPoint);
                    indices.clear();
                    indices.add(7);
                    indices.add(0);
                    indices.add(linePoints.size() - 1);

                    trafficOverlay = new GLNavTrafficOverlay(mapView, linePoints, indices);

                    trafficOverlay.setSelected(true);
                    trafficOverlay.setLineWidth(mapView.getContext().getResources()
                            .getDimension(R.dimen.route_width));
                    trafficOverlay.populate();
                }

                if (debug)
                    Log.d("nav", "linePoints:" + linePoints.toString());
                // The latest inner overlay is drawn every frame, even when nothing moved.
                if (trafficOverlay != null)
                    trafficOverlay.draw(gl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void releaseData() {
        // The inner overlay is released but the reference is kept; draw replaces it the next time
        // the car moves.
        if (trafficOverlay != null) {
            trafficOverlay.releaseData();
        }
        removeElecDogs();
        super.releaseData();
    }

    /**
     * 添加电子眼图标
     * 
     * @param res
     * @param point
     */
    public void addElecDogs(Resources res, final GeoPoint point, int limitSpeed, int cameraType) {
        try {
            // The point's text form serves as the icon id.
            final String id = point.toString();
            GLIconItem item = new GLIconItem();
            TipsIcon tipsIcon = new TipsIcon();
            tipsIcon.point = point;
            tipsIcon.id = id;

            int resid = 0;
            if (limitSpeed > 0) // 电子眼限速
            {
                resid = LanelineUtil.getRouteLimitSpeedIcon(limitSpeed);
                tipsIconScale = 1.113f;
            } else {
                // 没有限速，则就显示其他类型的电子眼
                resid = LanelineUtil.getCameraTypeIcon(cameraType);
                tipsIconScale = 0.67f;
            }
            // A list removed by removeElecDogs is recreated, so icons can be added again after a
            // release.
            if (tipsIcons == null)
                tipsIcons = new ArrayList<TipsIcon>();
            // Types with no icon (resid 0) add nothing; any exception, such as a drawable that is
            // not a BitmapDrawable, is swallowed and the icon skipped.
            if (resid > 0) {
                // 缩放标志
                Bitmap startBitmap = ((BitmapDrawable) res.getDrawable(resid)).getBitmap();
                startBitmap = BitmapUtil.scaleBitmap(startBitmap, tipsIconScale);
                item.setIcon(false, startBitmap, id, 2);
                tipsIcon.icon = item;
                tipsIcons.add(tipsIcon);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 移除电子眼图标
     */
    public void removeElecDogs() {
        try {
            // The list is nulled as well as cleared; drawAssistantOverlays checks for null and
            // addElecDogs recreates it.
            if (tipsIcons != null) {
                tipsIcons.clear();
                tipsIcons = null;
            }
        } catch (Exception e) {
        }
    }

}
