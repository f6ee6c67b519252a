package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * 84-byte record. eventIndex is at 0 and segmentIndex at 4, then flag and lane as 30-byte UTF-8
 * slots at 8 and 38. mapPoint.x is at 68, y at 72, innerState at 76 and distanceToEnd at 80.
 * Strings here are UTF-8, unlike the UTF-16 slots of the other records.
 */
public class NavigationJNI$RoadLineInfo{
	public int eventIndex;
	public int segmentIndex;
	public String flag;
	public String lane;
	public Point mapPoint = new Point();
	public int innerState;
	public int distanceToEnd;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[8 + 15*2*2 + 4*4];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
		byte[] strtTmp = NavigationJNI.stringToBytesUtf8(flag);
		// flag and lane must each encode to at most 30 UTF-8 bytes. A CJK character takes 3 bytes,
		// so 10 of them fill a slot.
		System.arraycopy(strtTmp, 0, bytes, 8, strtTmp.length);
		strtTmp = NavigationJNI.stringToBytesUtf8(lane);
		System.arraycopy(strtTmp, 0, bytes, 8 + 15*2, strtTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 8 + 15*2*2, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 8 + 15*2*2 + 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 8 + 15*2*2 + 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, 8 + 15*2*2 + 12, 4);
		return bytes;
	}
	
	/**
	 * Reads bytes 0–79; distanceToEnd keeps its default. The string slots go through
	 * bytesToUtf8String, which trims the zero padding.
	 */
	public static NavigationJNI$RoadLineInfo fromBytes(byte[] bytes){
		NavigationJNI$RoadLineInfo outer = new NavigationJNI$RoadLineInfo();
		byte[] tmp4 = new byte[4];
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
		byte[] tmp30 = new byte[15 * 2];
		System.arraycopy(bytes, 8, tmp30, 0, 15 *2);
		outer.flag = NavigationJNI.bytesToUtf8String(tmp30);
		System.arraycopy(bytes, 8 + 15*2, tmp30, 0, 15 *2);
		outer.lane = NavigationJNI.bytesToUtf8String(tmp30);
		System.arraycopy(bytes, 8 + 15*2*2, tmp4, 0, 4);
		int tmpx = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8 + 15*2*2 + 4, tmp4, 0, 4);
		int tmpy = NavigationJNI.bytesToInt(tmp4);
		outer.mapPoint = new Point(tmpx, tmpy);
		System.arraycopy(bytes, 8 + 15*2*2 + 8, tmp4, 0, 4);
		outer.innerState = NavigationJNI.bytesToInt(tmp4);
		return outer;
	}
}
