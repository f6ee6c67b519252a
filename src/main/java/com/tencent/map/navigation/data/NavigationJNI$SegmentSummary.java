package com.tencent.map.navigation.data;

import java.util.ArrayList;

/**
 * toBytes writes the ten fields as little-endian ints in declaration order at offsets 0 to 36 (40
 * bytes). fromBytes reads the same offsets.
 */
public class NavigationJNI$SegmentSummary{
	public int intersectionType;
	public int turnSpeed;
	public int limitSpeed;
	public int overSpeedTime;
	public int driveTime;
	public int allTime;
	public int maxSpeed;
	public int overSpeedTimes;
	public int distance;
	public int postDistance;
	
	/**
	 * Record stride used by createMem and getArrayFromBytes; cnt 3 gives 72 bytes.
	 */
	public static int memLen = 24;
	public static byte[] createMem(int cnt){
		return new byte[memLen * cnt];
	}
	
	public byte[] toBytes(){
		byte[] bytes = new byte[10 * 4];
		System.arraycopy(NavigationJNI.intToBytes(intersectionType), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(turnSpeed), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(limitSpeed), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(overSpeedTime), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(driveTime), 0, bytes, 16, 4);
		System.arraycopy(NavigationJNI.intToBytes(allTime), 0, bytes, 20, 4);
		System.arraycopy(NavigationJNI.intToBytes(maxSpeed), 0, bytes, 24, 4);
		System.arraycopy(NavigationJNI.intToBytes(overSpeedTimes), 0, bytes, 28, 4);
		System.arraycopy(NavigationJNI.intToBytes(distance), 0, bytes, 32, 4);
		System.arraycopy(NavigationJNI.intToBytes(postDistance), 0, bytes, 36, 4);
		return bytes;
	}
	
	public static NavigationJNI$SegmentSummary fromBytes(byte[] bytes){
		NavigationJNI$SegmentSummary outer = new NavigationJNI$SegmentSummary();
		byte[] tmp4 = new byte[4];
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.intersectionType = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.turnSpeed = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8, tmp4, 0, 4);
		outer.limitSpeed = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 12, tmp4, 0, 4);
		outer.overSpeedTime = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 16, tmp4, 0, 4);
		outer.driveTime = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 20, tmp4, 0, 4);
		outer.allTime = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 24, tmp4, 0, 4);
		outer.maxSpeed = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 28, tmp4, 0, 4);
		outer.overSpeedTimes = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 32, tmp4, 0, 4);
		outer.distance = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 36, tmp4, 0, 4);
		outer.postDistance = NavigationJNI.bytesToInt(tmp4);
		return outer;
	}
	
	/**
	 * A null buffer gives null and an empty one an empty list. The buffer is walked in memLen-byte
	 * steps, with each chunk copied into one reused scratch array before fromBytes. The length
	 * must be a multiple of memLen.
	 */
	public static ArrayList<NavigationJNI$SegmentSummary> getArrayFromBytes(byte[] bytes){
		if(bytes == null) return null;
		byte[] tmp = new byte[memLen];
		ArrayList<NavigationJNI$SegmentSummary> arrayList = new ArrayList<NavigationJNI$SegmentSummary>();
		for(int i=0; i<bytes.length; i+=memLen){
			System.arraycopy(bytes, i, tmp, 0, memLen);
			arrayList.add(fromBytes(tmp));
		}
		return arrayList;
	}
}
