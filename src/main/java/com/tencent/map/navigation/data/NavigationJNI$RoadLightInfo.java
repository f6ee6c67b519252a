package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * 540-byte record. eventIndex, segmentIndex and mapPoint.x/y sit at 0–15, then name as a 512-byte
 * UTF-16 slot at 16. start_distance follows at 528, type at 532 and innerState at 536.
 */
public class NavigationJNI$RoadLightInfo{
	public int eventIndex;
	public int segmentIndex;
	public Point mapPoint = new Point();
	public String name;
	public int start_distance;
	public int type;
	public int innerState;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[(4 + 128 + 3) * 4];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 12, 4);
		byte strTmp[] = NavigationJNI.stringToBytes(name);
		// name must encode to at most 512 bytes (256 UTF-16 units) to stay inside its slot. A null
		// name leaves it zero.
		System.arraycopy(strTmp, 0, bytes, 4 * 4, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(start_distance), 0, bytes, (4 + 128) * 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, (5 + 128) * 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (6 + 128) * 4, 4);
		return bytes;
	}
	
	/**
	 * No exception is caught here; input shorter than 540 bytes throws to the caller.
	 */
	public static NavigationJNI$RoadLightInfo fromBytes(byte[] bytes){
		NavigationJNI$RoadLightInfo outer = new NavigationJNI$RoadLightInfo();
		byte[] tmp4 = new byte[4];
		byte[] tmp512 = new byte[128 * 4];
		int tmpint = 0;
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.segmentIndex = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8, tmp4, 0, 4);
		tmpint = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 12, tmp4, 0, 4);
		int tmpint2 = NavigationJNI.bytesToInt(tmp4);
		outer.mapPoint = new Point(tmpint, tmpint2);
		System.arraycopy(bytes, 4 * 4, tmp512, 0, 128 * 4);
		outer.name = NavigationJNI.bytesToString(tmp512);
		System.arraycopy(bytes, (4 + 128) * 4, tmp4, 0, 4);
		outer.start_distance = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, (5 + 128) * 4, tmp4, 0, 4);
		outer.type = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, (6 + 128) * 4, tmp4, 0, 4);
		outer.innerState = NavigationJNI.bytesToInt(tmp4);
		return outer;
	}
}
