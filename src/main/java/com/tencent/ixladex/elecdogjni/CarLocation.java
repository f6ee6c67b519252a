/*
 * Plain public-field holder for one vehicle fix, which is passed to the native side through
 * updateCarLocation.
 */
package com.tencent.ixladex.elecdogjni;

public class CarLocation {
	
	
	public double lat;
	
	
	public double lng;
	
	
	/** 当前方向 */
	public double heading;
	
	/** 当前时刻速度 */
	public double speed;
	
	
	/** 当前时刻的定位精度 */
	public double accuracy;
	
	
	/** 当前时刻的时间戳 */
	public double timestamp;

}
