package com.tencent.obd.acount.data;

/**
 * 车辆信息
 */
public class CarInfo {
	/** 车辆品牌 */
	public String mBrand;
	/** 车系类型 */
	public String mSeries;
	/** 车辆类型 */
	public String mType;
	/** 汽油号 */
	public String mOilNum = "93";
	/** 品牌id */
	public long mBrandId;
    /** 车系id */
    public long mSeriesId;
    /** 车辆类型id */
    public long mTypeId;
	/**
     * 出厂年份
     */
    public String mModelYear;

}
