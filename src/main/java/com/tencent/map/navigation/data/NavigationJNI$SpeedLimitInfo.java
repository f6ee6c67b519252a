package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * toBytes fills 32 bytes. eventIndex, curIndexInEvent, segmentIndex, mapPoint.x, mapPoint.y,
 * speedLimit and distanceToEnd go at 0–24. Bytes 28–31 stay zero, and innerState is not written.
 */
public class NavigationJNI$SpeedLimitInfo{
	public int eventIndex;
	public int curIndexInEvent;
	public int segmentIndex;
	public Point mapPoint = new Point();
	public int speedLimit;
	public int distanceToEnd;
	public int innerState;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[8 * 4];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
		System.arraycopy(NavigationJNI.intToBytes(speedLimit), 0, bytes, 20, 4);
		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, 24, 4);
		return bytes;
	}
}
