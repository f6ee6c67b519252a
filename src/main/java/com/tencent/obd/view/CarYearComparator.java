/*
 * Sorts strings in descending natural order by calling String.compareTo with its arguments
 * swapped.
 */
package com.tencent.obd.view;

import java.util.Comparator;

/**
 * 车系年款倒序比较器对象
 * 
 */
public class CarYearComparator implements Comparator<String> {
	
	/**
	 * 倒序比较
	 */
	@Override
	public int compare(String lhs, String rhs) {
		return rhs.compareTo(lhs);
	}
	
	
}
