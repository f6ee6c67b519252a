/*
 * Orders brands by their first-letter string, placing any brand whose letter is "其他" after all
 * others; two such brands compare equal.
 */
package com.tencent.obd.view;

import com.tencent.obd.core.data.Brand;

import java.util.Comparator;

public class LetterComparator implements Comparator<Brand>{
	
	@Override
	public int compare(Brand lhs, Brand rhs) {
    	if(rhs.getFirstLatter().equals("其他")) {
    		return lhs.getFirstLatter().equals("其他") ? 0 : -1;
    	} else if(lhs.getFirstLatter().equals("其他")) {
    		return 1;
    	}
    	return lhs.getFirstLatter().compareTo(rhs.getFirstLatter());          
	}
}
