/*
 * Stores typed time intervals and answers which intervals contain a given time. Callers add
 * intervals with addData and sort them by start, then end, with dataReSort. They then query with
 * non-decreasing times, because getSummaryDataByTime resumes from a remembered index that only
 * moves forward until the next sort.
 */
package com.tencent.ixladex.navigation.data;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 基于时间的事件概要数据信息
 */
public class SummaryDataTime {
	
	public ArrayList<SummaryDataTime.SummaryDataType> summaryData = new ArrayList<SummaryDataTime.SummaryDataType>();
	public double startTime = -1;
	public double endTime = -1;
	
	// 当前的处理位置，以避免一遍遍地扫面
	private int lastIndex = 0;
	
	private int sequence = 0;
	
	private Comparator<SummaryDataTime.SummaryDataType> timeComparator = new SummaryDataTimeComparator(this); 

	/**
	 * 增加一个事件概要信息数据
	 * @param data
	 * @param type
	 */
	public void addData(Pair<Double, Double> data, int type) {
		SummaryDataTime.SummaryDataType dataType = new SummaryDataTime.SummaryDataType();
		dataType.fromIndex = -1;
		dataType.toIndex = -1;
		dataType.data = data;
		dataType.type = type;
		summaryData.add(dataType);
	}
	
	/**
	 * 根据时间获取包含该时间的事件聚合数据
	 */
	public ArrayList<SummaryDataTime.SummaryDataType> getSummaryDataByTime(double currentTime){
		ArrayList<SummaryDataTime.SummaryDataType> conditionData = new ArrayList<SummaryDataTime.SummaryDataType>();
		
		// Example with [0,5], [3,8] and [10,12]: time 4 returns the first two and leaves lastIndex
		// at 1. Time 9 then scans from index 1, stops at [10,12] and returns null. An earlier time
		// queried afterwards can miss intervals before lastIndex.
		for(int i = lastIndex; i < summaryData.size(); i++){
			SummaryDataTime.SummaryDataType dataType = summaryData.get(i);
			
			if(dataType.data.first <= currentTime && dataType.data.second >= currentTime){
				conditionData.add(dataType);	//将符合条件的存入链表
				lastIndex = i;
			}
			else if(dataType.data.first > currentTime){
				break;
			}			
		}
		if(conditionData.size() == 0){
			return null;
		}
		
		return conditionData;
	}
	
	/**
	 * 判断给定的时间是否为事件聚合点的边界点
	 * @param currentTime
	 * @return 如果是返回真，否则返回假。
	 */
	public boolean isEventPoint(double currentTime){
		for(int i = 0; i < summaryData.size(); i++){
			SummaryDataTime.SummaryDataType dataType = summaryData.get(i);
			
			// Uses exact double equality against every interval's start or end, and scans the
			// whole list regardless of lastIndex.
			if(dataType.data.first == currentTime || dataType.data.second == currentTime){
				return true;
			}
		}
		return false;
		
	}
	
	public void dataReSort(){
		Collections.sort(summaryData, timeComparator);
		
		// 重新设置lastIndex
		lastIndex = 0;
	}

    /**
     * 事件聚合统计数据
     */
    public static class SummaryDataType {
	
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
}
