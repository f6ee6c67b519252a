/*
 * Orders intervals by start time, then by end time, both ascending; dataReSort sorts with it.
 */
package com.tencent.ixladex.navigation.data;

import android.util.Pair;

import java.util.Comparator;

/**
 * SummaryDataTime的排序
 */
class SummaryDataTimeComparator implements Comparator<SummaryDataTime.SummaryDataType> {
	
	final SummaryDataTime time;
	
	SummaryDataTimeComparator(SummaryDataTime t){
		time = t;
	}

	
	@Override
	public int compare(SummaryDataTime.SummaryDataType object1, SummaryDataTime.SummaryDataType object2) {
		return compareTypes(object1, object2);
	}

	public int compareTypes(SummaryDataTime.SummaryDataType type1, SummaryDataTime.SummaryDataType type2) {
		Pair<Double, Double> p1 = type1.data;
		Pair<Double, Double> p2 = type2.data;
		
		// Identical boxed starts and numerically equal starts both fall through to the end
		// comparison: (1,5) against (1,3) returns 1, and equal ends return 0.
		if( p1.first != p2.first && p1.first.doubleValue() != p2.first.doubleValue()){
			if( p1.first > p2.first){
				return 1;
			}
			return -1;
		}
		if( p1.second > p2.second){
			return 1;
		}
		if( p1.second.doubleValue() == p2.second.doubleValue() ){
			return 0;
		}
		
		return -1;
	}

	
}
