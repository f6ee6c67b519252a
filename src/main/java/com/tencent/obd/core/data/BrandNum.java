/*
 * Carries a tally of car brands and models: a brand name with a count, and a model name with a
 * count. JSON fills the four public fields through the keys manufacturerName, manufacturerNum,
 * modelName and modelNum. A query row fills them through createFormCursor, and toString prints
 * them for logs.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.tencent.obd.provider.util.ICursorCreator;

/**
 * 
 * @ClassName: BrandNum
 * @Description: 统计车品牌数量和车型数量
 * 
 */
public class BrandNum implements ICursorCreator<BrandNum> {

	@SerializedName("manufacturerName")
	public String mBrandName;

	@SerializedName("manufacturerNum")
	public int mBrandNum;

	@SerializedName("modelName")
	public String mModelName;

	@SerializedName("modelNum")
	public int mModelNum;

	public BrandNum() {

	}

	public String getBrandName() {
		return mBrandName;
	}

	public void setBrandName(String brandName) {
		this.mBrandName = brandName;
	}

	public int getBrandNum() {
		return mBrandNum;
	}

	public void setBrandNum(int brandNum) {
		this.mBrandNum = brandNum;
	}

	public String getModelName() {
		return mModelName;
	}

	public void setModelName(String modelName) {
		this.mModelName = modelName;
	}

	public int getModelNum() {
		return mModelNum;
	}

	public void setModelNum(int modelNum) {
		this.mModelNum = modelNum;
	}

	/**
	 * Writes the fields directly on a fresh object instead of going through the setters. The
	 * setters only assign, so both routes give the same result. The cursor must already be
	 * positioned on a row.
	 */
	@Override
	public BrandNum createFormCursor(Cursor cursor) {
		BrandNum num = new BrandNum();
		num.mBrandName = cursor.getString(cursor
				.getColumnIndex("brand_name"));
		num.mBrandNum = cursor.getInt(cursor
				.getColumnIndex("brand_num"));
		num.mModelName = cursor.getString(cursor
				.getColumnIndex("model_name"));
		num.mModelNum = cursor.getInt(cursor
				.getColumnIndex("model_num"));
		return num;
	}

	@Override
	public String toString() {
		return "mManufacturerName:" + this.mBrandName + ":mManufacturerNum:"
				+ this.mBrandNum + ":mModelName:" + this.mModelName
				+ ":mModelNum:" + this.mModelNum;
	}

}
