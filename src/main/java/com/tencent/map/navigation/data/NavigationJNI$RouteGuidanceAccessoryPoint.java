package com.tencent.map.navigation.data;

import android.graphics.Point;

import com.tencent.ixladex.sns.util.Log;

/**
 * Fixed 2128-byte record ((128*4 + 20) ints) mixing little-endian ints with 512-byte UTF-16 string
 * slots.
 */
public class NavigationJNI$RouteGuidanceAccessoryPoint extends Object {
	public int	      type;

	
	public int       segmentIndex;

	public int       eventIndex;
	public int       curEventIndex;
	public int	      roadType;

	public int	      distance;
	public String roadName;			// char[256] utf-16编码
	public Point  mapPoint = new Point();

	public int       subType;
	public int       speed;

	/**
	 * These private fields are set only by fromBytes and leave only through toBytes.
	 */
	private int	innerState;
	public int nextSapaDist;
	private int distanceToEnd;
	private int curDistanceToEnd;
	private int innerStateBroadOne;
	private int innerStateBroadTwo;
	public int uid;
	public String url1;
	public int url1index;
	public String url2;
	public int url2index;
	public int fb_sign;
	public String view_url;
	public int isRisk;
	
	public int warm_sapa = 0;
	/**
	 * Write layout: six ints at 0–23, roadName at 24–535, then ints from mapPoint.x at 536 to uid
	 * at 576. url1 follows at 580, url2 at 1540, fb_sign at 1604, view_url at 1608 and isRisk at
	 * 2120.
	 */
	public byte[] toBytes(){
		byte[] bytes = new byte[(128*4 + 20)*4];
		System.arraycopy(NavigationJNI.intToBytes(type), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(segmentIndex), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(eventIndex), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(curEventIndex), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(roadType), 0, bytes, 16, 4);
		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 20, 4);
		byte[] strTmp = NavigationJNI.stringToBytes(roadName);
		// Each string must encode to at most 512 bytes or it overruns the next field. A null
		// string leaves its slot zero.
		System.arraycopy(strTmp, 0, bytes, 24, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.x), 0, bytes, (128 + 6)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPoint.y), 0, bytes, (128 + 7)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(subType), 0, bytes, (128 + 8)*4, 4);
		
		// A nonzero nextSapaDist takes the speed slot: nextSapaDist 1200 with speed 80 writes
		// 1200. speed is written only when nextSapaDist is 0.
		int speed2 = nextSapaDist != 0 ? nextSapaDist : speed;
		
		System.arraycopy(NavigationJNI.intToBytes(speed2), 0, bytes, (128 + 9)*4, 4);
		
		System.arraycopy(NavigationJNI.intToBytes(warm_sapa), 0, bytes, (128 + 10)*4, 4);
		
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, (128 + 11)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(distanceToEnd), 0, bytes, (128 + 12)*4, 4);
		
		System.arraycopy(NavigationJNI.intToBytes(curDistanceToEnd), 0, bytes, (128 + 13)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerStateBroadOne), 0, bytes, (128 + 14)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerStateBroadTwo), 0, bytes, (128 + 15)*4, 4);
		System.arraycopy(NavigationJNI.intToBytes(uid), 0, bytes, (128 + 16)*4, 4);
		strTmp = NavigationJNI.stringToBytes(url1);
		System.arraycopy(strTmp, 0, bytes, (128 + 17)*4, strTmp.length);
		strTmp = NavigationJNI.stringToBytes(url2);
		System.arraycopy(strTmp, 0, bytes, (128*2 + 17)*4, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(fb_sign), 0, bytes, (128*3 + 17)*4, 4);
		strTmp = NavigationJNI.stringToBytes(view_url);
		System.arraycopy(strTmp, 0, bytes, (128*3 + 18)*4, strTmp.length);
		System.arraycopy(NavigationJNI.intToBytes(isRisk), 0, bytes, (128*4 + 18)*4, 4);
		return bytes;
	}
	
	/**
	 * Decodes with its own offset table; the last read ends at byte 2119. Any exception, including
	 * short input, is logged and turned into null.
	 */
	public static NavigationJNI$RouteGuidanceAccessoryPoint fromBytes(byte[] bytes){
		NavigationJNI$RouteGuidanceAccessoryPoint outer;
		try {
			outer = new NavigationJNI$RouteGuidanceAccessoryPoint();
			byte[] tmpByte = new byte[4];
			byte[] tmpByte512 = new byte[128*4];
			
			System.arraycopy(bytes, 0, tmpByte, 0, 4);
			outer.type = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 4, tmpByte, 0, 4);
			outer.segmentIndex = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 8, tmpByte, 0, 4);
			outer.eventIndex = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 12, tmpByte, 0, 4);
			outer.curEventIndex = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 16, tmpByte, 0, 4);
			outer.roadType = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 20, tmpByte, 0, 4);
			outer.distance = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, 24, tmpByte512, 0, 128*4);
			outer.roadName = NavigationJNI.bytesToString(tmpByte512);
			System.arraycopy(bytes, (128 + 6)*4, tmpByte, 0, 4);
			int tmpInt = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 7)*4, tmpByte, 0, 4);
			outer.mapPoint = new Point(tmpInt, NavigationJNI.bytesToInt(tmpByte));
			System.arraycopy(bytes, (128 + 8)*4, tmpByte, 0, 4);
			outer.subType = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 9)*4, tmpByte, 0, 4);
			outer.speed = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 10)*4, tmpByte, 0, 4);
			outer.innerState = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 11)*4, tmpByte, 0, 4);
			outer.distanceToEnd = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 12)*4, tmpByte, 0, 4);
			outer.curDistanceToEnd = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 13)*4, tmpByte, 0, 4);
			outer.innerStateBroadOne = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 14)*4, tmpByte, 0, 4);
			outer.innerStateBroadTwo = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 15)*4, tmpByte, 0, 4);
			outer.uid = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128 + 16)*4, tmpByte512, 0, 128*4);
			outer.url1 = NavigationJNI.bytesToString(tmpByte512);
			System.arraycopy(bytes, (128*2 + 16)*4, tmpByte512, 0, 128*4);
			outer.url2 = NavigationJNI.bytesToString(tmpByte512);
			System.arraycopy(bytes, (128*3 + 16)*4, tmpByte, 0, 4);
			outer.fb_sign = NavigationJNI.bytesToInt(tmpByte);
			System.arraycopy(bytes, (128*3 + 17)*4, tmpByte512, 0, 128*4);
			outer.view_url = NavigationJNI.bytesToString(tmpByte512);
			System.arraycopy(bytes, (128*4 + 17)*4, tmpByte, 0, 4);
			outer.isRisk = NavigationJNI.bytesToInt(tmpByte);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("nav", e.toString());
			return null;
		}
		return outer;
	}
}
