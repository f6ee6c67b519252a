/*
 * Draws a favourite route as a traffic-coloured line, with start and end icons and route-name
 * labels. setPoints builds a GLNavTrafficOverlay that the draw pass renders, and setNameList turns
 * each name into a bitmap label that the assistant pass draws at that name's point. Swapping these
 * objects and drawing them both happen under one lock. The first assistant draw records the
 * on-screen start/end positions and the scale; later draws update the "last" positions, and
 * callers read both through the getters or restore the scale with setBaseLevelOnResume.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData.RouteNameData;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Route Favorite item图层
 *
 */
public class GLRouteFavoriteOverlay extends GLLinesOverlay {

    private GeoPoint from;
    private GeoPoint to;
    private GLNavTrafficOverlay trafficOverlay = null;
    /**
     * Zero-length array used only as the monitor shared by setPoints, setNameList, draw and
     * drawAssistantOverlays.
     */
    private byte[] lock = new byte[0];
    private boolean visible = true;
    private String fromLabel = null;
    private String toLabel = null;
    /**
     * Screen positions of the start and end icons captured on the first assistant draw; they stay
     * fixed after that.
     */
    private DoublePoint fromPoint = null;
    private DoublePoint toPoint = null;
    /**
     * Screen positions of the start and end icons from the most recent assistant draw after the
     * first.
     */
    private DoublePoint lastFromPoint = null;
    private DoublePoint lastToPoint = null;
    private GLIconItem fromIcon = new GLIconItem();
    private GLIconItem toIcon = new GLIconItem();
    /**
     * Zero means "not captured yet": the next assistant draw stores the current scale level and GL
     * scale here.
     */
    private int baseLevel = 0;
    private double baseScale = 0.0;
    private float defaultWidth = -1;
    private ArrayList<RouteNameData> nameList = null;
    private ArrayList<GLIconItem> nameIcons = null;

    public GLRouteFavoriteOverlay(MapView mapView, RouteFavoriteState state) {
        super(mapView);
        // 设置Icon
        Bitmap startBitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
                R.drawable.gl_route_favorite_overlay_start_bitmap_bitmap);
        Bitmap endBitmap = BitmapFactory.decodeResource(MapApplication.getContext().getResources(),
                R.drawable.gl_route_favorite_overlay_end_bitmap_bitmap);
        // Icon keys are the resource ids as strings, so the same bitmap resource always maps to
        // the same key.
        fromIcon.setIcon(false, startBitmap, String.valueOf(R.drawable.gl_route_favorite_overlay_start_bitmap_bitmap), 1);
        toIcon.setIcon(false, endBitmap, String.valueOf(R.drawable.gl_route_favorite_overlay_end_bitmap_bitmap), 1);
        setDrawAssistantWeight(100);
    }

    /**
     * 设置路线和起终点
     *
     * @param points
     */
    public void setPoints(ArrayList<GeoPoint> points, ArrayList<Integer> trafficIndexes) {
        // A null or empty list is ignored, and the previous route, endpoints and traffic line stay
        // in place.
        if (points == null || points.size() == 0) {
            return;
        }
        synchronized (lock) {
            // The first and last points become the endpoints; with a single point, both are the
            // same point.
            from = points.get(0);
            to = points.get(points.size() - 1);
            if (trafficOverlay != null) {
                // The old traffic overlay is released before it is replaced, and because this
                // happens under the lock, draw never uses it after release.
                trafficOverlay.releaseData();
                trafficOverlay = null;
            }
            trafficOverlay = new GLNavTrafficOverlay(mapView, points, trafficIndexes);
        }
    }

    public void setNameList(ArrayList<RouteNameData> nameList) {
        if (nameList == null || nameList.size() == 0) {
            return;
        }
        synchronized (lock) {
            this.nameList = nameList;
            // nameIcons is rebuilt to match nameList by index; drawAssistantOverlays relies on
            // this, reading nameIcons.get(i) for nameList.get(i).
            nameIcons = new ArrayList<GLIconItem>();
            View view;
            for (int i = 0; i < nameList.size(); i++) {
                view = LayoutInflater.from(mapView.getContext()).inflate(R.layout.gl_route_favorite_overlay_layout,
                        null);
                ((TextView) view.findViewById(R.id.route_name)).setText(nameList.get(i).name);
                view.setDrawingCacheEnabled(true);
                Bitmap nameIconBitmap = BubbleManager.convertViewToBitmap(view);
                GLIconItem nameIcon = new GLIconItem();
                // The key is the current time plus the position, e.g. "<millis>_2", so labels
                // built by different calls get different keys.
                nameIcon.setIcon(false, nameIconBitmap, System.currentTimeMillis() + "_" + i, 4);
                nameIcons.add(nameIcon);
            }
        }
    }

    @Override
    public boolean onTap(float mx, float my) {
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    protected Line createLine() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void populate() {
        // Nothing happens until setPoints has created the traffic overlay; the line width comes
        // from a dimension resource.
        if (trafficOverlay != null) {
            trafficOverlay.setTextureFlag(0);
            trafficOverlay.setSelected(true);
            trafficOverlay.setLineWidth(mapView.getContext().getResources()
                    .getDimension(R.dimen.gl_route_favorite_overlay_traffic_overlay_size));
            trafficOverlay.populate();
        }
    }

    /**
     * @see GLLinesOverlay#draw(GL10)
     */
    @Override
    public void draw(GL10 gl) {
        synchronized (lock) {
            if (trafficOverlay != null) {
                trafficOverlay.draw(gl);
            }
        }
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        synchronized (lock) {
            // A null fromPoint marks the first draw: that draw fills fromPoint/toPoint, and every
            // later draw writes lastFromPoint/lastToPoint instead.
            if (fromPoint == null) {
                GLIcon2D icon2d = fromIcon.getGlIcon2D(gl, mapView, false);
                fromPoint = drawIconReturnPoint(gl, icon2d, from);
                icon2d = toIcon.getGlIcon2D(gl, mapView, false);
                toPoint = drawIconReturnPoint(gl, icon2d, to);
            } else {
                GLIcon2D icon2d = fromIcon.getGlIcon2D(gl, mapView, false);
                lastFromPoint = drawIconReturnPoint(gl, icon2d, from);
                icon2d = toIcon.getGlIcon2D(gl, mapView, false);
                lastToPoint = drawIconReturnPoint(gl, icon2d, to);
            }
            // Runs once per zero reset, so a value restored through setBaseLevelOnResume is kept
            // unless it is zero.
            if (baseLevel == 0) {
                baseLevel = mapView.controller.getScaleLevel();
                baseScale = mapView.controller.getGlScale();
            }

            if (nameList != null && nameList.size() > 0) {
                GLIcon2D icon2d;
                // Each label is drawn at its own RouteNameData point, using the icon with the same
                // index.
                for (int i = 0; i < nameList.size(); i++) {
                    icon2d = nameIcons.get(i).getGlIcon2D(gl, mapView, false);
                    drawIcon(gl, icon2d, nameList.get(i).point);
                }
            }

        }
    }

    /**
     * @see GLLinesOverlay#clearFocus()
     */
    @Override
    public void clearFocus() {

    }

    public GeoPoint getFrom() {
        return from;
    }

    public void setFrom(GeoPoint from) {
        this.from = from;
    }

    public GeoPoint getTo() {
        return to;
    }

    public void setTo(GeoPoint to) {
        this.to = to;
    }

    /**
     * Returns the screen positions from the first assistant draw; both are null until that draw
     * has happened.
     */
    public Pair<DoublePoint, DoublePoint> getFromToPoint() {
        return new Pair<DoublePoint, DoublePoint>(fromPoint, toPoint);
    }

    /**
     * 取onResume前起终点在屏幕上的坐标
     */
    public Pair<DoublePoint, DoublePoint> getLastFromToPoint() {
        return new Pair<DoublePoint, DoublePoint>(lastFromPoint, lastToPoint);
    }

    /**
     * Pairs the captured scale level with the GL scale, in the form setBaseLevelOnResume accepts.
     */
    public Pair<Integer, Double> getSacleLevel() {
        return new Pair<Integer, Double>(baseLevel, baseScale);
    }

    public void setBaseLevelOnResume(Pair<Integer, Double> scale) {
        baseLevel = scale.first.intValue();
        baseScale = scale.second.doubleValue();
    }

}
