package com.tencent.ixladex.navigation.data;

import android.util.Pair;

/**
 * 事件聚合统计数据
 */
public class SummaryDataTime$SummaryDataType {
	
	/**
	 * toString and the comparator read both values, so data must be set first.
	 */
	public Pair<Double, Double> data;	// 起止时间记录
	public int type;
	public int fromIndex;				
	public int toIndex;
	public int flag;
	
	@Override
	public String toString() {
		return String.valueOf(data.first) + "," + String.valueOf(data.second) + "," + type + ",from:" + fromIndex + "," + "to:" + toIndex;
	}
}
