package com.tencent.map.navigation.data;

/**
 * A single little-endian int, 4 bytes. fromBytes reads only the first 4 bytes of its input.
 */
public class NavigationJNI$RouteEventSegment{
	public int trafficTime;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[4];
		System.arraycopy(NavigationJNI.intToBytes(trafficTime), 0, bytes, 0, 4);
		return bytes;
	}
	
	public static NavigationJNI$RouteEventSegment fromBytes(byte[] bytes){
		NavigationJNI$RouteEventSegment outer = new NavigationJNI$RouteEventSegment();
		byte[] tmpByte = new byte[4];
		System.arraycopy(bytes, 0, tmpByte, 0, 4);
		outer.trafficTime = NavigationJNI.bytesToInt(tmpByte);
		return outer;
	}
}
