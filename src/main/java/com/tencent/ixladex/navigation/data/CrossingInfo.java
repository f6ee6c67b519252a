/*
 * Mutable holder for the guidance state at the next crossing, including road name, direction type,
 * distance to it, limit speed, segment indexes and current speed.
 */
package com.tencent.ixladex.navigation.data;

public class CrossingInfo {

	public int segmentIndex;

	public String roadname;

	public int directiontype;

	/** 离当前路口的距离 */
	public int dis2crossing;

	public int roadLimitSpeed;

	public int    directRscId   = 0;

	public int    curSegmentIndex = 0; // current segment index in the route
	
	public double currentSpeed;
	
	/**
	 * Created eagerly so dt is never null on a new CrossingInfo.
	 */
	public DistanceAndTime dt = new DistanceAndTime();

}
