package com.tencent.map.navigation.data;

import java.util.ArrayList;

/**
 * Record of three little-endian ints, 12 bytes: coordinateStart at 0, coordinateEnd at 4, color at
 * 8.
 */
public class NavigationJNI$DriveRainbow{
	public int coordinateStart;
	public int coordinateEnd;
	public int color;
	public static int memLen = 12;
	
	/**
	 * Zeroed buffer for cnt records; 5 records take 60 bytes.
	 */
	public static byte[] createMem(int cnt){
		return new byte[memLen * cnt];
	}
	
	public byte[] toBytes(){
		byte[] bytes = new byte[12];		
		System.arraycopy(NavigationJNI.intToBytes(coordinateStart), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(coordinateEnd), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(color), 0, bytes, 8, 4);
		return bytes;
	}
	
	public static NavigationJNI$DriveRainbow fromBytes(byte[] bytes){
		byte[] tmp4 = new byte[4];
		NavigationJNI$DriveRainbow outer = new NavigationJNI$DriveRainbow(); 
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.coordinateStart = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.coordinateEnd = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8, tmp4, 0, 4);
		outer.color = NavigationJNI.bytesToInt(tmp4);
		return outer;
	}
	
	/**
	 * A null buffer gives null and an empty one an empty list. The length must be a multiple of
	 * 12, otherwise the final arraycopy throws. Reusing one scratch array works because fromBytes
	 * copies the values out.
	 */
	public static ArrayList<NavigationJNI$DriveRainbow> getArrayFromBytes(byte[] bytes){
		if(bytes == null) return null;
		byte[] itemBytes = new byte[memLen];
		ArrayList<NavigationJNI$DriveRainbow> arrayList = new ArrayList<NavigationJNI$DriveRainbow>();
		for(int i=0; i<bytes.length; i+=memLen){
			System.arraycopy(bytes, i, itemBytes, 0, memLen);
			arrayList.add(fromBytes(itemBytes));
		}
		return arrayList;
	}
}
