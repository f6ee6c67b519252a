/*
 * Carries aggregated trip history totals and averages, plus the time span they cover, as public
 * fields with no logic.
 */
package com.tencent.obd.bean;

public class HistoryAnalysisResult {

	public float mSumOilConsumption;// 总油耗
	public float mAverageOilConsumption;// 平均油耗(百公里油耗)
	public long mSumUseTime;// 总用时
	public long mSumMileage;// 总里程
	public float mSumCashSavingTarget;// 总用时同期节约金额
	public float mSumCashCost;// 总金额
	public long mFromTime;
	public long mToTime;
}
