/*
 * A sensor point after map matching, adding heading, level, area and parking ids to the inherited
 * fields. All these fields are @Expose, so Gson writes them inside FusionDataCache. toString gives
 * one comma-separated line: id, x, y, z, level, angle.
 */
package com.tencent.obd.core.data;

import com.google.gson.annotations.Expose;

/**
 * 
 * @ClassName: MatchedFusionData 
 * @Description: 地图匹配结果 
 *
 */
public class MatchedFusionData extends RawFusionData {

	
	@Expose
	public float mAngle;
	
	@Expose
	public int mLevelId;

	@Expose
	public int mAreaId;
	
	@Expose
	public int mParkingId;
	
	public MatchedFusionData(int id, float x, float y, float v,
			int level, float angle) {
		mId = id;
		mX = x;
		mY = y;
		mZ = v;
		mLevelId = level;
		mAngle = angle;
	}

	@Override
	public String toString() {

		return mId + "," + mX + "," + mY + "," + mZ + "," + mLevelId + ","
				+ mAngle;
	}
	
}
