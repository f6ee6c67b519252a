package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * 24-byte record of six little-endian ints: eventIndex, curIndexInEvent, distance, mapPoint.x,
 * mapPoint.y, innerState, in that order.
 */
public class NavigationJNI$EventInterData{
	public int eventIndex;
	public int curIndexInEvent;
	public int distance;
	public Point mapPoint = new Point();
	int innerState;
	public byte[] toBytes(){
		byte[] bytes = new byte[24];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 20, 4);
		return bytes;
	}
	/**
	 * Reads bytes 0–19, so input needs at least 20 bytes. innerState keeps its default.
	 */
	public static NavigationJNI$EventInterData fromBytes(byte[] bytes){
		NavigationJNI$EventInterData outer = new NavigationJNI$EventInterData();
		byte[] tmp4 = new byte[4];
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.curIndexInEvent = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8, tmp4, 0, 4);
		outer.distance = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 12, tmp4, 0, 4);
		int tmpx=NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 16, tmp4, 0, 4);
		int tmpy=NavigationJNI.bytesToInt(tmp4);
		outer.mapPoint = new Point(tmpx, tmpy);
		return outer;
	}
}
