/*
 * Plain data holders for a route shown in detail: distance bounds, a red-light count, and an
 * ordered list of segments, each with a type, name, distance, speed values and colour pairs.
 */
package com.tencent.ixladex.route.data;

import java.util.ArrayList;
import android.util.Pair;

/**
 * 对接详览线路
 */
public class DetailShowRoute {
	public int iMaxDistance;
	public int iMinDistance;
	public int redLightCount = 0;
	public ArrayList<DetailShowRoute.DetailSegment> routeList;

    public static enum DetailSegmentType {
    	NULL, DEFAULT, FROM, TO, OUT, IN
    }

    public static class DetailSegment {

    	public DetailShowRoute.DetailSegmentType iType;
    	/**
    	 * Starts as null rather than an empty list, so readers must check it before iterating.
    	 */
    	public ArrayList<Pair<Integer, Integer>> aRouteColor = null;
    	public String strName;
    	public int iDistance;
    	public int iMinSpeed;
    	public int iMinSpeedColor;
    	public int mMergeNum;
    	public int intersection;
    }
}
