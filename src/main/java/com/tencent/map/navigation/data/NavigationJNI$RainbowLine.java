package com.tencent.map.navigation.data;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * 36-byte record of nine little-endian ints. In order they are coordinateStart, coordinateEnd and
 * color, then the start x/y and end x/y of the map points, then innerState and count, at offsets
 * 0, 4, …, 32.
 */
public class NavigationJNI$RainbowLine{
	public int coordinateStart;
	public int coordinateEnd;
	public int color;
	public Point mapPointStart = new Point();
	public Point mapPointEnd = new Point();
	public int innerState;
	public int count;
	public static int memLen = 36;
	
	/**
	 * Zeroed buffer for cnt records; 10 records take 360 bytes.
	 */
	public static byte[] createMem(int cnt){
		return new byte[memLen * cnt];
	}
	
	public byte[] toBytes(){
		byte[] bytes = new byte[36];
		System.arraycopy(NavigationJNI.intToBytes(coordinateStart), 0, bytes, 0, 4);
		System.arraycopy(NavigationJNI.intToBytes(coordinateEnd), 0, bytes, 4, 4);
		System.arraycopy(NavigationJNI.intToBytes(color), 0, bytes, 8, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPointStart.x), 0, bytes, 12, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPointStart.y), 0, bytes, 16, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPointEnd.x), 0, bytes, 20, 4);
		System.arraycopy(NavigationJNI.intToBytes(mapPointEnd.y), 0, bytes, 24, 4);
		System.arraycopy(NavigationJNI.intToBytes(innerState), 0, bytes, 28, 4);
		System.arraycopy(NavigationJNI.intToBytes(count), 0, bytes, 32, 4);
		return bytes;
	}
	
	/**
	 * Reads bytes 0–27 only. innerState and count keep their defaults after decoding.
	 */
	public static NavigationJNI$RainbowLine fromBytes(byte[] bytes){
		byte[] tmp4 = new byte[4];
		NavigationJNI$RainbowLine outer = new NavigationJNI$RainbowLine();
		System.arraycopy(bytes, 0, tmp4, 0, 4);
		outer.coordinateStart = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 4, tmp4, 0, 4);
		outer.coordinateEnd = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 8, tmp4, 0, 4);
		outer.color = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 12, tmp4, 0, 4);
		int tmpx1 = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 16, tmp4, 0, 4);
		int tmpy1 = NavigationJNI.bytesToInt(tmp4);
		outer.mapPointStart = new Point(tmpx1, tmpy1);
		System.arraycopy(bytes, 20, tmp4, 0, 4);
		int tmpx2 = NavigationJNI.bytesToInt(tmp4);
		System.arraycopy(bytes, 24, tmp4, 0, 4);
		int tmpy2 = NavigationJNI.bytesToInt(tmp4);
		outer.mapPointEnd = new Point(tmpx2, tmpy2);
		return outer;
	}
	
	/**
	 * A null buffer gives null and an empty one an empty list. The length must be a multiple of
	 * 36, otherwise the last copy throws. currentByte can be reused because fromBytes copies the
	 * values out.
	 */
	public static ArrayList<NavigationJNI$RainbowLine> getArrayFromBytes(byte[] bytes){
		if(bytes == null) return null;
		byte[] currentByte = new byte[memLen];
		ArrayList<NavigationJNI$RainbowLine> arrayList = new ArrayList<NavigationJNI$RainbowLine>();
		for(int i=0; i<bytes.length; i+=memLen){
			System.arraycopy(bytes, i, currentByte, 0, memLen);
			NavigationJNI$RainbowLine current = fromBytes(currentByte);
			arrayList.add(current);
		}
		return arrayList;
	}
}
