package com.tencent.ixladex.route.data;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Plain holder; aRouteColor stays null until something assigns it.
 */
public class DetailShowRoute$DetailSegment {

	public DetailShowRoute$DetailSegmentType iType;
	public ArrayList<Pair<Integer, Integer>> aRouteColor = null;
	public String strName;
	public int iDistance;
	public int iMinSpeed;
	public int iMinSpeedColor;
	public int mMergeNum;
	public int intersection;
}
