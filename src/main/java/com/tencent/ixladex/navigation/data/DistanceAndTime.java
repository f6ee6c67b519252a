/*
 * Mutable holder for the remaining distance and time of the whole route and of the current
 * segment.
 */
package com.tencent.ixladex.navigation.data;

public class DistanceAndTime{

	public int totalDisLeft;
	
	public int totalTimeLeft;
	
	public int timeLeft;
	
	public int segmentIndex;
	
	public int segmentDisLeft;

	/**
	 * 
	 * @param segmentIndex
	 *            表示当前段的索引
	 * @param segmentDisLeft
	 *            表示当前段的剩余距离
	 */
	public DistanceAndTime(int segmentDisLeft, int totalTimeLeft,
			int totalDisLeft, int timeLeft, int segmentIndex) {
		// The constructor's parameter order differs from the field order: segment distance, total
		// time, total distance, time, then segment index.
		this.segmentDisLeft = segmentDisLeft;
		this.totalTimeLeft = totalTimeLeft;
		this.totalDisLeft = totalDisLeft;
		this.timeLeft = timeLeft;
		this.segmentIndex = segmentIndex;
	}

	/**
	 * Leaves every field at zero.
	 */
	public DistanceAndTime(){
	}
}
