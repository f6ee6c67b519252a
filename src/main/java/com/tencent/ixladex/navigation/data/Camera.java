/*
 * Plain data holder for a camera point on the route: its type code, id, name, position, server
 * coordinates, speed and angle.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.ixladex.basemap.GeoPoint;

public class Camera {

	/**
	 * 0表示未知； 
	 1表示闯红灯拍照
	 2表示电子监控、摄像头
	 3表示固定测速监控摄像
	 4表示移动测速
	 5表示路况摄像头
	 * 
	 */
	public int type;
	public int id;
	public String name;
	public GeoPoint point;
	public int serverx;
	public int servery;
	public int speed;
	public float angle; // 0~360， 0指向正北
	
	/**
	 * Indexed by type; its six entries cover codes 0 through 5, and any other code is outside the
	 * array.
	 */
	public static final String cameraType2str[] = {"", "闯红灯照相", "电子监控", "固定测速点", "移动测速区", "路况监控摄像头"};
}
