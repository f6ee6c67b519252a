package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * 1056-byte record ((5 + 128*2 + 3) ints). Five ints sit at 0–19, then arrow and pattern as
 * 512-byte UTF-16 slots at 20 and 532. uid follows at 1044 and innerState at 1048. distanceToEnd
 * is not part of the layout.
 */
public class NavigationJNI$IntersectionEnlargemnetInfo{
	public int eventIndex;
	public int curIndexInEvent;
	public int segmentIndex;
	public Point mapPoint = new Point();
	public String arrow;
	public String pattern;
	public int uid;
	public int innerState;
	public int distanceToEnd;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[(5 + 128 * 2 + 3) * 4];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
		byte strTmp[] = NavigationJNI.stringToBytes(arrow);
		// arrow must encode to at most 512 bytes (256 UTF-16 units) or it spills into pattern. A
		// null arrow leaves its slot zero.
		System.arraycopy(strTmp, 0, bytes, 4 * 5, strTmp.length);
		strTmp = NavigationJNI.stringToBytes(pattern);
		System.arraycopy(strTmp, 0, bytes, (5 + 128) * 4, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(uid), 0, bytes, (5 + 128 * 2) * 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (6 + 128 * 2) * 4, 4);
		return bytes;
	}
	
	/**
	 * Needs at least 1052 bytes. Any exception, such as short input, returns null instead of
	 * throwing.
	 */
	public static NavigationJNI$IntersectionEnlargemnetInfo fromBytes(byte[] bytes){
		NavigationJNI$IntersectionEnlargemnetInfo outer = null;
		try {
			outer = new NavigationJNI$IntersectionEnlargemnetInfo();
			byte[] tmp4 = new byte[4];
			byte[] tmp512 = new byte[128 * 4];
			int tmpint = 0;
			System.arraycopy(bytes, 0, tmp4, 0, 4);
			outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
			System.arraycopy(bytes, 4, tmp4, 0, 4);
			outer.curIndexInEvent = NavigationJNI.bytesToInt(tmp4);
			System.arraycopy(bytes, 8, tmp4, 0, 4);
			outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
			System.arraycopy(bytes, 12, tmp4, 0, 4);
			tmpint = NavigationJNI.bytesToInt(tmp4);
			System.arraycopy(bytes, 16, tmp4, 0, 4);
			int tmpint2 = NavigationJNI.bytesToInt(tmp4);
			outer.mapPoint = new Point(tmpint, tmpint2);
			System.arraycopy(bytes, 20, tmp512, 0, 128 * 4);
			outer.arrow = NavigationJNI.bytesToString(tmp512);
			System.arraycopy(bytes, (5 + 128) * 4, tmp512, 0, 128 * 4);
			outer.pattern = NavigationJNI.bytesToString(tmp512);
			System.arraycopy(bytes, (5 + 128 * 2) * 4, tmp4, 0, 4);
			outer.uid = NavigationJNI.bytesToInt(tmp4);
			System.arraycopy(bytes, (6 + 128 * 2) * 4, tmp4, 0, 4);
			outer.innerState = NavigationJNI.bytesToInt(tmp4);
		} catch (Exception e) {
			outer = null;
		}
		return outer;
	}
}
