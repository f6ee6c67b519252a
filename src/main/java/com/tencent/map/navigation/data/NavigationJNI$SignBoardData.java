package com.tencent.map.navigation.data;

import android.graphics.Point;

/**
 * 1048-byte write layout. eventIndex is at 0, curIndexInEvent at 4, type at 8 and mapPoint at
 * 12/16. name is a UTF-16 slot at 20, nameForSound one at 532, and innerState sits at 1044.
 */
public class NavigationJNI$SignBoardData{
	public int eventIndex;
	public int curIndexInEvent;
	public int innerState;
	public String name;
	public int type;
	public Point mapPoint = new Point();
	public String nameForSound;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[(5 + 128*2 + 1) * 4];
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(curIndexInEvent), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, 16, 4);
		byte strTmp[] = NavigationJNI.stringToBytes(name);
		System.arraycopy(strTmp, 0, bytes, 4 * 5, strTmp.length);
		strTmp = NavigationJNI.stringToBytes(nameForSound);
		System.arraycopy(strTmp, 0, bytes, (5 + 128) * 4, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (5 + 128*2) * 4, 4);
		return bytes;
	}
	
	/**
	 * Decodes only eventIndex from the first 4 bytes; every other field keeps its default.
	 */
	public static NavigationJNI$SignBoardData fromBytes(byte[] bytes){
		byte[] tmp4 = new byte[4];
		NavigationJNI$SignBoardData outer = new NavigationJNI$SignBoardData();
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.eventIndex = NavigationJNI.bytesToInt(tmp4);
		return outer;
	}
}
