/*
 * A plain, serializable value object for one location fix, filled in by
 * LocationHelper.toLocationResult. All fields are public and mutable. status starts as
 * STATUS_LOCATION_ERROR, so a result built with either constructor counts as "not located" until a
 * caller sets status explicitly. toString builds a one-line log summary. clone makes a shallow
 * field copy.
 */
package com.tencent.ixladex.locationx;

import com.tencent.ixladex.util.IxlaDexLog;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 定位结果，将系统定位得到的定位信息转换为程序所能使用的内部定位信息
 */
public class LocationResult implements Serializable, Cloneable {

	private static final long serialVersionUID = 7191117L;

	private static final String TAG = LocationResult.class.getSimpleName();
	
	/**
	 * 定位类型 1：GPS 2：网络<br>
	 * {@link LocationHelper#PROVIDER_TYPE_GPS},{@link LocationHelper#PROVIDER_TYPE_NETWORK}
	 */
	public int type;

	/**
	 * 定位状态 0：正常 -1：定位异常或未定位 <br>
	 * {@link LocationHelper#STATUS_LOCATION_ERROR},{@link LocationHelper#STATUS_LOCATION_OK}
	 */
	public int status = LocationHelper.STATUS_LOCATION_ERROR;
	public int errorCode = 0;

	/**
	 * 纬度
	 */
	public double latitude = 0;

	/**
	 * 经度
	 */
	public double longitude = 0;

	/**
	 * 海拔
	 */
	public double altitude = 0;

	/**
	 * 精度
	 */
	public double accuracy = 0;

	/**
	 * 方向
	 */
	public double direction = 0;

	/**
	 * 速度
	 */
	public double speed = 0;

	/**
	 * 可视星数目
	 */
	public int viewStar = 0;

	/**
	 * 使用星数目
	 */
	public int usedStar = 0;

	/**
	 * 时间戳 单位：秒
	 */
	public double timestamp = 0;

	/** 地址名称 **/
	public String locName;

	/** 地址 **/
	public String locAddr;

	/**
	 * 构造定位结果，status默认为-1（未获取到定位结果）
	 * 
	 */
	public LocationResult() {

	}

	/**
	 * 构造定位结果
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public LocationResult(double longitude, double latitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * Created lazily on the first toString call and then reused by that instance. A clone copies
	 * the reference, so it shares the same formatter.
	 */
	private DecimalFormat decimalFormat = null;

	public String toString() {
		// Formats the timestamp with three decimal places; for example, 1.5 prints as "1.500". The
		// other doubles print at full precision.
		if(decimalFormat == null) decimalFormat = new DecimalFormat("0.000");
		StringBuffer sb = new StringBuffer();
		sb.append("type:");
		sb.append(type);
		sb.append(",");
		sb.append("status:");
		sb.append(status);
		sb.append(",");
		sb.append("errorcode:");
		sb.append(errorCode);
		sb.append(",");
		sb.append("latitude:");
		sb.append(latitude);
		sb.append(",");
		sb.append("longitude:");
		sb.append(longitude);
		sb.append(",");
		sb.append("altitude:");
		sb.append(altitude);
		sb.append(",");
		sb.append("accuracy:");
		sb.append(accuracy);
		sb.append(",");
		sb.append("direction:");
		sb.append(direction);
		sb.append(",");
		sb.append("speed:");
		sb.append(speed);
		sb.append(",");
		sb.append("timepstamp:");
		sb.append(decimalFormat.format(timestamp));
		return sb.toString();
	}
	
	@Override
	public Object clone() {
		LocationResult clone=null;
		try {
			clone=(LocationResult)super.clone();
		} catch (CloneNotSupportedException e) {
			IxlaDexLog.e(TAG, "",e);
			clone =  new LocationResult();
		}
		return clone;
	}
}
