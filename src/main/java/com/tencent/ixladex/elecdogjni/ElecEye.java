/*
 * A plain holder of public fields, filled from outside, with no behaviour of its own.
 */
package com.tencent.ixladex.elecdogjni;

/**
 * 电子眼数据，由电警库填充后通过ElecDogJni.Callback交回
 */
public class ElecEye {

	public int id;

	public double lat;

	public double lng;

	/** 电子眼类型，见ElecEyeViewHelper.getCameraType */
	public int type;

	/** 限速，km/h，0表示无限速 */
	public int speedLimit;

	/** 街景图片id */
	public String panoId;

	public float panoHeading;

	public float panoPitch;

	public int panoZoom;
}
