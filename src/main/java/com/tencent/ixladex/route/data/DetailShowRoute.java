package com.tencent.ixladex.route.data;

import java.util.ArrayList;

/**
 * 对接详览线路
 */
public class DetailShowRoute {
	public int iMaxDistance;
	public int iMinDistance;
	public int redLightCount = 0;
	public ArrayList<DetailShowRoute$DetailSegment> routeList;
}
