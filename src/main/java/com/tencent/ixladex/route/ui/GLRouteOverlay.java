/*
 * Map overlay for the route that RouteDataManager currently shows, read again through getTexName
 * on each call rather than stored. sizeX returns 1, so populate builds only the line for segment
 * 0. For bus routes createLine merges through the superclass; other route types get one line over
 * all route points. populate also rebuilds a traffic overlay from the route's traffic ranges; it
 * is guarded by trafficLock because draw renders it. The setSelectedLine overrides are empty, so a
 * tap on a line reports a hit but selects nothing. Taps that miss fall through to keyPlaceOverlay.
 */
package com.tencent.ixladex.route.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.gl.model.GLIcon3D;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.route.data.BusRouteSegment;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSegment;
import com.tencent.ixladex.route.data.WalkRouteSegment;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLRouteOverlay extends GLFocusableLinesOverlay implements View.OnClickListener {

    private KeyPlaceOverlay keyPlaceOverlay;
    private RouteSegmentOverlay routeHintOverlay;
    private Bitmap texture;
    private MapActivity activity;
    private boolean showDetail;

    // 公交、换乘、步行标志
    private GLIconItem busMarker;
    private GLIconItem transferMarker;
    private GLIconItem walkMarker;

    // 起点和终点的Bitmap
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private GLNavTrafficOverlay trafficOverlay = null;

    /**
     * Lock shared by populate and draw so the traffic overlay is never replaced while it is being
     * drawn.
     */
    private byte[] trafficLock = new byte[0];

    /**
     * Each marker gets an unfocused icon (false) and a focused icon (true), keyed by the resource
     * id as a string.
     */
    public GLRouteOverlay(MapActivity activity, boolean showDetail) {
        super(activity.mapView);
        this.activity = activity;
        this.showDetail = showDetail;

        BitmapDrawable drawableStart = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_stop);
        BitmapDrawable drawableEnd = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_stop_focused);
        busMarker = new GLIconItem();
        busMarker.setIcon(false, drawableStart.getBitmap(), String.valueOf(R.drawable.bus_stop), 1);
        busMarker.setIcon(true, drawableEnd.getBitmap(), String.valueOf(R.drawable.bus_stop_focused), 1);

        drawableStart = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_middle);
        drawableEnd = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_middle_focused);
        transferMarker = new GLIconItem();
        transferMarker.setIcon(false, drawableStart.getBitmap(),
                String.valueOf(R.drawable.bus_middle), 1);
        transferMarker.setIcon(true, drawableEnd.getBitmap(),
                String.valueOf(R.drawable.bus_middle_focused), 1);
        drawableStart = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.route_walk_dashed);
        drawableEnd = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.route_walk_dashed_f);
        walkMarker = new GLIconItem();
        walkMarker.setIcon(false, drawableStart.getBitmap(),
                String.valueOf(R.drawable.route_walk_dashed), 1);
        walkMarker.setIcon(true, drawableEnd.getBitmap(),
                String.valueOf(R.drawable.route_walk_dashed_f), 1);
        drawableStart = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_map_start);
        drawableEnd = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.bus_map_end);
        startBitmap = drawableStart.getBitmap();
        endBitmap = drawableEnd.getBitmap();
        // 公交路径icon
        drawableStart = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.route_line_bus_normal);
        drawableEnd = (BitmapDrawable) mapView.getContext()
                .getResources()
                .getDrawable(R.drawable.route_line_bus_start);
        mLineJoinMarker.setIcon(false, drawableStart.getBitmap(),
                String.valueOf(R.drawable.route_line_bus_normal), 1);
        mLineJoinMarker.setIcon(true, drawableEnd.getBitmap(),
                String.valueOf(R.drawable.route_line_bus_start), 1);

        BitmapFactory.decodeResource(mapView.getResources(), R.drawable.gl_route_overlay_bitmap);
        texture = BitmapFactory.decodeResource(mapView.getResources(), R.drawable.road);

    }

    @Override
    public void populate() {
        super.populate();

        // The previous traffic overlay is released and dropped before the new one is built. It
        // stays null when the route has no traffic entries.
        synchronized (trafficLock) {
            if (trafficOverlay != null) {
                trafficOverlay.releaseData();
                trafficOverlay = null;
            }
            Route route = getTexName();
            ArrayList<Integer> trafficsLine = new ArrayList<Integer>();
            for (int i = 0; i < route.traffics.size(); i++) {
                Route.Traffic traffic = route.traffics.get(i);
                // Each traffic entry adds a triple: a code (0 becomes 4, 1 becomes 5, 2 becomes 6,
                // any other value becomes 7), then its f and t indices into route.points. Example:
                // c=1, f=10, t=25 adds [5,10,25].
                switch (traffic.c) {
                    case 0:
                        trafficsLine.add(4);
                        break;
                    case 1:
                        trafficsLine.add(5);
                        break;
                    case 2:
                        trafficsLine.add(6);
                        break;
                    default:
                        trafficsLine.add(7);
                        break;
                }

                int start = traffic.f;
                int end = traffic.t;
                trafficsLine.add(start);
                trafficsLine.add(end);
            }
            if (trafficsLine.size() > 0) {
                trafficOverlay = new GLNavTrafficOverlay(mapView, route.points, trafficsLine);
                trafficOverlay.populate();
            }
        }
    }

    /**
     * Does nothing unless keyPlaceOverlay exists and has at least one key place; otherwise it
     * centres on the first one and focuses it.
     */
    public void focusOnParkings() {

        if (keyPlaceOverlay != null && !keyPlaceOverlay.keyPlaces.isEmpty()) {
            mapView.controller
                    .setCenter(keyPlaceOverlay.keyPlaces.get(0).point.getLatitudeE6(),
                            keyPlaceOverlay.keyPlaces.get(0).point.getLongitudeE6());
            keyPlaceOverlay.focusOnItem(0);
        }
    };

    @Override
    protected Line createLine() {
        // type 不为 0 时只创建一条Line
        Route route = getTexName();
        if (route.type == Route.ROUTE_TYPE_BUS) {
            return super.createLine();
        }
        return new Line(route.points, 7);
    }

    @Override
    protected OverlayLine createLineX(int index) {
        OverlayLine line = null;
        Route route = getTexName();
        if (route == null) {
            return line;
        }
        ArrayList<GeoPoint> points = route.points;
        ArrayList<RouteSegment> segments = route.segments;
        RouteSegment curSeg = segments.get(index);
        RouteSegment preSeg = null;
        if (index > 0) {
            preSeg = segments.get(index - 1);
        }
        int startNum = curSeg.getStartNum();
        int endNum = 0;

        if (index >= segments.size() - 2) {
            endNum = points.size();
        }
        else {
            endNum = segments.get(index + 1).getStartNum() + 1;
        }
        if (endNum > points.size()) {
            endNum = points.size();
        }
        // When the end does not exceed the start (next segment starting at or before this one),
        // the line falls back to the single start point. Example: start 8 with end 7 gives points
        // 8..8.
        if (startNum < endNum || startNum >= points.size() - 1) {
            line = new OverlayLine(points.subList(startNum, endNum));
        }
        else {
            line = new OverlayLine(points.subList(startNum, startNum + 1));
        }
        // Segment 0 keeps no markers and the default style.
        if (0 == index) {
            return line;
        }
        // 公交
        if (curSeg instanceof BusRouteSegment) {
            // Styles 0 and 1 set here both become code 7 in the superclass createLine; only style
            // 2 becomes 3.
            if (((BusRouteSegment) curSeg).type == 1) {
                line.setStartMarker(busMarker);
                line.setEndMarker(busMarker);
                line.setStyle(0);
            }
            else if (((BusRouteSegment) curSeg).type == 2) {
                // The start transfer marker is left off when the previous segment is a bus segment
                // flagged isTransferInternal.
                if (null != preSeg && !(preSeg instanceof BusRouteSegment
                        && ((BusRouteSegment) preSeg).isTransferInternal)) {
                    line.setStartMarker(transferMarker);
                }
                line.setEndMarker(transferMarker);
                line.setStyle(1);
            }
        }
        else if (curSeg instanceof WalkRouteSegment) {
            line.setStyle(1);
        }
        return line;
    }

    @Override
    protected float getLineWidth() {
        return mapView.getContext().getResources().getDimension(R.dimen.line_width);
    }

    /**
     * Fixed at one, so only createLineX(0) is ever called.
     */
    @Override
    protected int sizeX() {
        return 1;
    }

    /**
     * If no line is hit, the tap is passed to keyPlaceOverlay when it exists.
     */
    @Override
    public boolean onTap(float x, float y) {
        boolean find = super.onTap(x, y);
        if (!find && keyPlaceOverlay != null) {
            find = keyPlaceOverlay.onTap(x, y);
        }
        return find;
    }

    public void setSelectedLine(int index, boolean alterCenter) {
    }

    @Override
    protected void setSelectedLine(int index) {
    }

    /**
     * Draws nothing when no route is shown. showDetail chooses between detailPoints and points for
     * placing the 2D start and end icons. Child overlays are drawn first, so the icons end up on
     * top.
     */
    @Override
    public void draw(GL10 gl) {
        Route route = getTexName();
        if (route == null) {
            return;
        }

        if (keyPlaceOverlay != null) {
            keyPlaceOverlay.draw(gl);
        }
        if (routeHintOverlay != null) {
            routeHintOverlay.draw(gl);
        }

        synchronized (trafficLock) {
            if (trafficOverlay != null) {
                trafficOverlay.draw(gl);
            }
        }

        ArrayList<GeoPoint> detailedPoints = null;
        if (showDetail) {
            detailedPoints = route.detailPoints;
        }
        else {
            detailedPoints = route.points;
        }
        if (detailedPoints != null && !detailedPoints.isEmpty()) {
            GeoPoint point2 = detailedPoints.get(0);
            GeoPoint point3 = detailedPoints.get(detailedPoints.size() - 1);
            GLIcon2D icon2D = mStartMarker.getGlIcon2D(gl, mapView, false);
            drawIcon(gl, icon2D, point2, 0);
            drawIcon(gl, mEndMarker.getGlIcon2D(gl, mapView, false), point3, 0);
        }

    }

    /**
     * Releases the superclass data and the key-place and hint overlays; both references are nulled
     * so later draws and taps skip them.
     */
    @Override
    public void releaseData() {
        super.releaseData();
        if (keyPlaceOverlay != null) {
            keyPlaceOverlay.releaseData();
            keyPlaceOverlay = null;
        }
        if (routeHintOverlay != null) {
            routeHintOverlay.releaseData();
            routeHintOverlay = null;
        }
    }

    /**
     * Callers treat a null result as no route to show.
     */
    static Route getTexName() {
        return RouteDataManager.getInstance().getShowRoute();
    }

    protected Bitmap getTexture() {
        return texture;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clearFocus() {

    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        Route route = getTexName();
        if (route == null) {
            return;
        }
        super.drawAssistantOverlays(gl);
        synchronized (this) {
            ArrayList<GeoPoint> points = route.points;
            if (points != null && !points.isEmpty()) {
                GeoPoint point2 = points.get(0);
                GeoPoint point3 = points.get(points.size() - 1);
                GLIcon3D icon3D = mStartMarker.getGlIcon3D(gl, mapView, false);
                drawIcon(gl, icon3D, point2, 0);
                drawIcon(gl, mEndMarker.getGlIcon3D(gl, mapView, false), point3, 0);

                if (routeHintOverlay != null) {
                    routeHintOverlay.draw(gl);
                }
                if (route.type == Route.ROUTE_TYPE_WALK) {
                }
            }
        }
    }
}
