/*
 * Summary record of one trip: vehicle serial number, route id, mileage, fuel use and cost, speeds,
 * start and end times, upload flag, safety level, and driving-style times and counts. It also
 * holds optional lists of trouble codes and sensor events. createFormCursor rebuilds the scalar
 * fields from a history_ row and leaves both lists null for callers to attach. toString flattens
 * everything, including each list entry, into one log string. The SAFE_LEVEL_ constants name the
 * values 0, 1 and 2 for mSafeLevel.
 */
package com.tencent.obd.core.data;

import android.database.Cursor;

import com.tencent.obd.provider.util.ICursorCreator;

import java.util.List;

public class RouteHead implements ICursorCreator<RouteHead> {
	
	/**
	 * SAFE_LEVEL_EXCELLENT
	 * @Fields SAFE_LEVEL_EXCELLENT : 优秀
	 */
	public static final int SAFE_LEVEL_EXCELLENT = 0;
	
	/**
	 * SAFE_LEVEL_WELL
	 * @Fields SAFE_LEVEL_WELL : 良好
	 */
	public static final int SAFE_LEVEL_WELL = 1;
	
	/**
	 * SAFE_LEVEL_BAD
	 * 
	 * @Fields SAFE_LEVEL_BAD : 差
	 */
	public static final int SAFE_LEVEL_BAD = 2;
	
	/**
	 * Shared instance used as the receiver of createFormCursor, which builds a new RouteHead on
	 * each call and reads nothing from this one.
	 */
	public static final RouteHead FACTORY = new RouteHead();

	public long mUid ; // 唯一标识id

	public String mSN; // 车辆序列号

	public long mRouteId; // 行程唯一id sn + time

	public float mOilConsumption; // 行程 耗油

	public long mRouteMileage; // 行程里程

	public int mTopSpeed;  // 最高车速

	public int mAverageSpeed;  // 平均车速

	public float mAverageOilConsumption;  // 平均油耗

	public float mOilCost;  // 费用

	public long mStartTime;  // 启动时间

	public long mEndTime; // 关意时间

	/**
	 * Defaults to false and stays false when the stored value is NULL; see createFormCursor for
	 * how the stored text becomes a boolean.
	 */
	public boolean mIsUpload; // 是否已经上传过

	/**
	 * createFormCursor does not fill this list, so it stays null until a caller sets it, and
	 * toString skips it while null.
	 */
	public List<TroubleCode> mTroubleCode; // 故障码

	public List<SensorData> mSensorData; // 危驾事件

	public long mId; // 主键

	/**
	 * mSafeLevel
	 * 
	 * @Fields mSafeLevel : 安全等级
	 */
	public int mSafeLevel = SAFE_LEVEL_WELL;

	/**
	 * mNormalDrivingTime
	 * 
	 * @Fields mNormalDrivingTime : 行程当中 正常驾驶时长
	 */
	public long mNormalDrivingTime;

	/**
	 * mIntenseDrivingTime
	 * 
	 * @Fields mIntenseDrivingTime :行程当中 激烈驾驶时长
	 */
	public long mIntenseDrivingTime;

	/**
	 * mNoOilCostTime
	 * 
	 * @Fields mNoOilCostTime :行程当中断油时长
	 */
	public long mNoOilCostTime;
	
	/**
	 * mOilTargetSaveConsumption
	 * 
	 * @Fields mOilTargetSaveConsumption : 目标节油耗油百分比
	 */
	public float mOilTargetSaveConsumption;
	
	/**
	 * mOilTargetSaveCost
	 * 
	 * @Fields mOilTargetSaveCost : 目标节油花费百分比
	 */
	public float mOilTargetSaveCost;
	
	/**
	 * mIntenseDrivingCount
	 * 
	 * @Fields mIntenseDrivingCount : 激烈驾驶次数
	 */
	public long mIntenseDrivingCount;
	
	/**
	 * mNoOilCostCount
	 * 
	 * @Fields mNoOilCostCount : 断油次数
	 */
	public long mNoOilCostCount;

	/**
	 * Reads the scalar columns of the current row into a new RouteHead. The safety level read here
	 * replaces the SAFE_LEVEL_WELL default, and the trouble code and sensor lists are left null.
	 */
	@Override
	public RouteHead createFormCursor(Cursor cursor) {
		RouteHead head = new RouteHead();
		head.mRouteId = cursor.getLong(cursor
				.getColumnIndex("route_id"));
		head.mId = cursor.getLong(cursor
				.getColumnIndex("_id"));
		head.mUid = cursor.getLong(cursor
				.getColumnIndex("uid"));
		head.mSN = cursor.getString(cursor
				.getColumnIndex("sn"));
		head.mRouteMileage = cursor
				.getLong(cursor
						.getColumnIndex("history_mileage"));
		head.mOilConsumption = cursor.getFloat(cursor
				.getColumnIndex("history_oil"));
		head.mTopSpeed = cursor.getInt(cursor
				.getColumnIndex("history_highest_speed"));
		head.mAverageSpeed = cursor.getInt(cursor
				.getColumnIndex("history_average_speed"));
		head.mAverageOilConsumption = cursor
				.getFloat(cursor
						.getColumnIndex("history_average_oil"));
		head.mOilCost = cursor.getFloat(cursor
				.getColumnIndex("history_oil_cost"));
		head.mStartTime = cursor.getLong(cursor
				.getColumnIndex("history_start_time"));
		head.mEndTime = cursor.getLong(cursor
				.getColumnIndex("history_end_time"));
		
		// The upload flag is stored as text. Boolean.parseBoolean gives true only for "true" in
		// any letter case, so "TRUE" gives true while "1" or "yes" give false. A NULL column skips
		// the assignment and leaves the field false.
		if(cursor.getString(cursor
				.getColumnIndex("history_is_upload"))!=null){
			head.mIsUpload = Boolean.parseBoolean(cursor.getString(cursor
					.getColumnIndex("history_is_upload")));
		}
		head.mOilTargetSaveConsumption = cursor.getFloat(cursor.getColumnIndex("history_oil_target_save_consumption"));
		head.mOilTargetSaveCost = cursor.getFloat(cursor.getColumnIndex("history_oil_target_save_cost"));
		head.mSafeLevel = cursor.getInt(cursor.getColumnIndex("history_safe_level"));
		head.mNormalDrivingTime = cursor.getLong(cursor.getColumnIndex("history_normal_driving_time"));
		head.mIntenseDrivingTime = cursor.getLong(cursor.getColumnIndex("history_intense_driving_time"));
		head.mNoOilCostTime = cursor.getLong(cursor.getColumnIndex("history_no_oil_cost_time"));
		head.mIntenseDrivingCount = cursor.getLong(cursor.getColumnIndex("history_total_oil_cost_count"));
		head.mNoOilCostCount = cursor.getLong(cursor.getColumnIndex("history_intense_oil_cost_count"));
		
		return head;
	}

	/**
	 * Entries of both lists are appended in list order, directly after the summary and after one
	 * another, with no separator. A null list adds nothing.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("mUid = " + this.mUid
				+ " mSN = " + this.mSN + " routeId = " + this.mRouteId
				+ " mRouteMileage = " + this.mRouteMileage
				+ " mOilConsumption = " + this.mOilConsumption
				+ " mTopSpeed = " + this.mTopSpeed
				+ " mAverageSpeed = " + this.mAverageSpeed
				+ " mAverageOilConsumption = " + this.mAverageOilConsumption
				+ " mOilCost = " + this.mOilCost
				+ " mStartTime = " + this.mStartTime
				+ " mEndTime = " + this.mEndTime
				+ " mSafeLevel = " + this.mSafeLevel
				+ " mNormalDrivingTime = " + this.mNormalDrivingTime
				+ " mIntenseDrivingTime =" + this.mIntenseDrivingTime
				+ " mNoOilCostTime = " + this.mNoOilCostTime 
				+ " mIntenseDrivingCount = " + this.mIntenseDrivingCount);
		if(this.mTroubleCode!=null){
			for(TroubleCode code:this.mTroubleCode){
				str.append(code.toString());
			}
		}
		if(this.mSensorData!=null){
			for(SensorData data:this.mSensorData){
				str.append(data.toString());
			}
		}
		return str.toString();
	}
}
