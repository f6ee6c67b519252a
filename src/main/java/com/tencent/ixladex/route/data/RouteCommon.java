/*
 * Groups per-road lists: point lists for bounds and for route lines, plus integer directions. The
 * constructor starts all three empty, never null.
 */
package com.tencent.ixladex.route.data;

import com.tencent.ixladex.basemap.GeoPoint;

import java.util.ArrayList;

public class RouteCommon {
    public ArrayList<ArrayList<GeoPoint>> roadBounds;
    public ArrayList<ArrayList<GeoPoint>> roadPoints;// 路线点
    public ArrayList<Integer> roadDir;

    public RouteCommon()
    {
        roadBounds = new ArrayList<ArrayList<GeoPoint>>();
        roadPoints = new ArrayList<ArrayList<GeoPoint>>();
        roadDir = new ArrayList<Integer>();
    }
}
