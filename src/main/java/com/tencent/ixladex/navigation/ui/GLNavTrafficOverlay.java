/*
 * Draws one route polyline from a list of geo points and a flat list of index triples, and reports
 * whether a tap hit it. The constructor copies the points but keeps the caller's index list
 * itself. createLine later turns both into the Line that appendPoint and updateLineData modify, so
 * those two do nothing until a line exists. copyPassedRoute derives a second overlay holding the
 * part of the route before the car's matched point. The texture key and bitmap both follow
 * textureFlag and selected, and drawing holds a private lock.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLNavTrafficOverlay extends GLLinesOverlay {
    private ArrayList<GeoPoint> points = null;
    private ArrayList<Integer> indices = null;
    private boolean selected = false;
    private float lineWidth = 0f;
    private int textureFlag = 0;
    private boolean visible;
    private boolean debug = false;
    private Line currentLine = null;
    private byte[] lock = new byte[0];
    private int routeId = -1;

    public GLNavTrafficOverlay(MapView mapView, ArrayList<GeoPoint> pointlist,
            ArrayList<Integer> parList) {
        super(mapView);

        // When this runs, points is still null because field initializers run after super, so a
        // fresh list is always made; the copy keeps later edits to pointlist out of this overlay.
        if (this.points != null)
            this.points.clear();
        else
            this.points = new ArrayList<GeoPoint>();
        this.points.addAll(pointlist);
        // indices is not copied, so releaseData clears the same list the caller passed in.
        this.indices = parList;
        setVisible(true);
        super.setFilterFlag(true);
        mCurveController.setRenderStyle(true);
    }

    @Override
    public void populate() {
        super.populate();
    }

    public void setId(int id) {
        this.routeId = id;
    }

    public ArrayList<GeoPoint> getPoints() {
        return this.points;
    }

    public void appendPoint(GeoPoint point) {
        // Before createLine has built currentLine, the point is silently dropped.
        if (currentLine != null) {
            currentLine.insertPoint(point);
        }
    }

    public void updateLineData(ArrayList<GeoPoint> pointlist, ArrayList<Integer> parList) {
        if (currentLine != null) {
            currentLine.setPoints(pointlist, parList);
        }
    }

    /**
     * 
     * @return 显示小车后面的轨迹线
     */
    public GLNavTrafficOverlay copyPassedRoute() {
        /* 构造经过的线路（画在车的下面） */
        ArrayList<GeoPoint> lastPoint = new ArrayList<GeoPoint>();
        GeoPoint carPoint = NavData.getInstance().getCurMatchPoint();
        if (debug) {
            Log.d("nav", "curPoint:" + carPoint);
            Log.d("nav", points.toString());
            Log.d("nav", indices.toString());
        }
        // Walks the route from its first point, copying points into lastPoint until the segment
        // holding the car is found; an empty points list makes get(0) throw.
        GeoPoint last = points.get(0);
        lastPoint.add(last);
        GeoPoint cp = null;
        int index = 0;
        /* 点在线上 */
        for (index = 1; index < points.size(); index++) {
            cp = points.get(index);
            // Repeated points are copied but not tested as a segment, so last stays at the
            // previous distinct point and lastPoint keeps the same positions as points.
            if (NavUtil.equalGps(last, cp)) {
                lastPoint.add(cp);
            } else {
                if (debug)
                    Log.d("nav", "last:" + last.toString() + ",cp:" + cp.toString());
                /* 判断点在哪两个中间 按照该点生成一条路线 */
                boolean b = NavUtil.pointInLine(last, cp, carPoint);
                // On a hit, index is the end of the car's segment and cp is not copied, so
                // lastPoint holds points 0 to index-1.
                if (b) {
                    break;
                }
                lastPoint.add(cp);
                last = cp;
            }
        }
        /* 没有找到车所在的线段 */
        if (index >= points.size()) {
            index = 0;
        }
        // When a segment matched, the car sits at position index in lastPoint and NavData's first
        // point follows at index+1.
        lastPoint.add(carPoint);
        lastPoint.add(NavData.getInstance().getFirstPoint());

        /* 重置indices */
        ArrayList<Integer> lineIndices = new ArrayList<Integer>();
        // Indices are read as triples whose third value is an end position; a trailing one or two
        // values are ignored. Triples are copied while their end is at most index, and the first
        // one ending past it is cut to end at index+1. Example: triples (7,0,5),(7,5,9) with the
        // car on segment 3 to 4 give index 4, lastPoint = points 0 to 3, car, first point, and the
        // result (7,0,5).
        for (int i = 0; i < indices.size() - 2; i = i + 3) {
            lineIndices.add(indices.get(i));
            lineIndices.add(indices.get(i + 1));
            int indexEnd = indices.get(i + 2);
            if (indexEnd > index) {/* 已经到达终点 */
                lineIndices.add(index + 1);
                break;
            }
            lineIndices.add(indexEnd);
        }
        if (debug) {
            Log.d("nav", "--------------");
            Log.d("nav", "new point:" + lastPoint.toString());
            Log.d("nav", lineIndices.toString());
        }

        GLNavTrafficOverlay lastRouteOverlay = new GLNavTrafficOverlay(mapView, lastPoint,
                lineIndices);

        return lastRouteOverlay;
    }

    /**
     * 判断是否点中了路线
     */
    @Override
    public boolean onTap(float px, float py) {
        // The tap goes from screen to geo to GL scene coordinates, and line width divided by the
        // map scale gives the hit tolerance in those units.
        float scale = (float) super.calScale();
        DoublePoint pt = new DoublePoint();
        pt.set(px, py);
        synchronized (this) {
            GeoPoint geoPoint = new GeoPoint(0, 0);
            this.mapView.controller.glScreen2Geo(pt, geoPoint);
            PointF tranPoint = super.geoPointToGLScene(geoPoint);
            float glx = tranPoint.x;
            float gly = tranPoint.y;
            float margin = this.getLineWidth() / scale;
            if (mCurveController.isPointInColorCurve(glx, gly, margin)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void releaseData() {
        // Nulling both lists makes createLine return null afterwards; any exception is swallowed.
        try {
            if (points != null)
                points.clear();
            if (indices != null)
                indices.clear();
            indices = null;
            points = null;
            super.releaseData();
        } catch (Exception e) {
        }
    }

    @Override
    public void draw(GL10 gl) {
        try {
            // Holds lock while the base class draws; exceptions thrown while drawing are
            // discarded.
            synchronized (lock) {
                super.draw(gl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected Line createLine() {
        if (points == null || indices == null)
            return null;

        currentLine = new Line(points, indices);
        return currentLine;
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
        // do nothing;
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        // do nothing;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    protected float getLineWidth() {
        return lineWidth;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    @Override
    protected String getTextureKey() {
        // Each non-zero flag has its own key, as getResource picks the bitmap per flag.
        if (textureFlag == 0)
            return selected ? "select_route" : "no_select_route";
        else
            return "route_end" + textureFlag;
    }

    public void setTextureFlag(int textureFlag) {
        this.textureFlag = textureFlag;
    }

    @Override
    protected Bitmap getResource() {
        // Flags 1 and 2 pick end-of-route textures, and any other non-zero flag falls back to the
        // unselected route bitmap.
        if (textureFlag == 0)
            return KapalaiAdapterUtil.getKAUInstance().solveGetRouteGrainWrong(mapView,
                    selected ? R.drawable.select_route : R.drawable.no_select_route);
        else if (textureFlag == 1)
            return KapalaiAdapterUtil.getKAUInstance().solveGetRouteGrainWrong(mapView,
                    R.drawable.no_select_route_end);
        else if (textureFlag == 2)
            return KapalaiAdapterUtil.getKAUInstance().solveGetRouteGrainWrong(mapView,
                    R.drawable.unsure_route_end);
        else
            return KapalaiAdapterUtil.getKAUInstance().solveGetRouteGrainWrong(mapView,
                    R.drawable.no_select_route);
    }

}
