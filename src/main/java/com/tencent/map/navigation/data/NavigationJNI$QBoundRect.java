package com.tencent.map.navigation.data;

/**
 * 16-byte record of four little-endian ints in the order minX, minY, maxX, maxY. Both methods use
 * the same offsets.
 */
public class NavigationJNI$QBoundRect{
	public int minX, minY, maxX, maxY;
	
	public byte[] toBytes(){
		byte[] bytes = new byte[16];
		System.arraycopy(NavigationJNI.intToBytes(minX), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(minY), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(maxX), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(maxY), 0, bytes, 12, 4);
		return bytes;
	}
	
	public static NavigationJNI$QBoundRect fromBytes(byte[] bytes){
		byte[] tmp = new byte[4];
		NavigationJNI$QBoundRect outer = new NavigationJNI$QBoundRect();
		System.arraycopy(bytes, 0, tmp, 0, 4);
		outer.minX = NavigationJNI.bytesToInt(tmp);
		System.arraycopy(bytes, 4, tmp, 0, 4);
		outer.minY = NavigationJNI.bytesToInt(tmp);
		System.arraycopy(bytes, 8, tmp, 0, 4);
		outer.maxX = NavigationJNI.bytesToInt(tmp);
		System.arraycopy(bytes, 12, tmp, 0, 4);
		outer.maxY = NavigationJNI.bytesToInt(tmp);
		return outer;
	}
}
