/*
 * Holds a route line as a list of GeoPoints, optional start and end icons and an integer style,
 * and keeps the bounding rectangle mbr in step with the points. The constructor and setPoints copy
 * the given points into the list this object owns and then call computeBounds. Points changed
 * through the list that getPoints returns do not update mbr.
 */
package com.tencent.ixladex.route.ui;

import android.graphics.Rect;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLIconItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交路线覆盖层
 *
 */
public class OverlayLine {

    /**
     * 公交车的线路规划
     */
    public static final int BUS_STYLE = 0;
    /**
     * 地铁的线路规划
     */
    public static final int SUBWAY_STYLE = 1;
    /**
     * 步行的线路规划
     */
    public static final int WALK_STYLE = 2;

    /**
     * Owned by this object: incoming lists are copied in with addAll, never stored as given.
     */
    private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

    /**
     * 起点图标
     */
    private GLIconItem startMarker;

    /**
     * 终点图标
     */
    private GLIconItem endMarker;

    /**
     * 覆盖层样式, 分别有BUS_STYLE/SUBWAY_STYLE/WALK_STYLE 三种枚举型
     */
    private int style = 0;

    /**
     * 最小包围区域
     */
    public Rect mbr = new Rect();

    /**
     * 构造函数
     *
     * @param points 传入线路信息
     */
    public OverlayLine(List<GeoPoint> points) {
        this.points.addAll(points);
        computeBounds();
    }

    /**
     * @return 所有点的数据
     */
    public ArrayList<GeoPoint> getPoints() {
        return points;
    }

    /**
     * @param points 设置传入的数据，之前的数据会清空
     */
    public void setPoints(ArrayList<GeoPoint> points){
        this.points.clear();
        this.points.addAll(points);
        computeBounds();
    }

    /**
     * @return 起点图标信息
     */
    public GLIconItem getStartMarker() {
        return startMarker;
    }

    /**
     * @param startMarker 设置起点图标
     */
    public void setStartMarker(GLIconItem startMarker) {
        this.startMarker = startMarker;
    }

    /**
     * @return 终点图标信息
     */
    public GLIconItem getEndMarker() {
        return endMarker;
    }

    /**
     * @param endMarker 设置终点图标
     */
    public void setEndMarker(GLIconItem endMarker) {
        this.endMarker = endMarker;
    }

    /**
     * @return 获得路线覆盖层的类型
     */
    public int getStyle() {
        return style;
    }

    /**
     * @param style 设置覆盖层的样式
     * @see #BUS_STYLE,#SUBWAY_STYLE,#WALK_STYLE
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Makes one pass over the points to find the lowest and highest latitude and longitude, in
     * millionths of a degree. An empty list leaves all four bounds at 0, so mbr becomes (0, 0, 0,
     * 0).
     */
    private void computeBounds() {
        int minlon = 0;
        int minlat = 0;
        int maxlon = 0;
        int maxlat = 0;

        for (int i = 0; i < points.size(); i++) {
            GeoPoint p = points.get(i);
            int lat = p.getLatitudeE6();
            int lng = p.getLongitudeE6();
            // The first point sets all four bounds, so later points are never compared with the
            // starting zeros, which would be wrong for negative coordinates.
            if (i == 0) {
                minlon = lng;
                maxlon = lng;
                minlat = lat;
                maxlat = lat;
            } else {
                if (lng < minlon)
                    minlon = lng;
                if (lng > maxlon)
                    maxlon = lng;
                if (lat > maxlat)
                    maxlat = lat;
                if (lat < minlat)
                    minlat = lat;
            }
        }
        // Top is the largest latitude and bottom the smallest, so top >= bottom here and
        // Rect.height() is zero or negative. For example, points at (lat 39900000, lng 116300000)
        // and (39800000, 116400000) give Rect(116300000, 39900000, 116400000, 39800000).
        mbr.set(minlon, maxlat, maxlon, minlat);
    }

}
