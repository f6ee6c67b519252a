/*
 * Orders PeccancyLocInfo entries by their getPy() strings in natural String order; a null getPy()
 * on either side throws NullPointerException.
 */
package com.tencent.ixladex.peccancy.util;

import com.tencent.ixladex.peccancy.data.PeccancyLocInfo;

import java.util.Comparator;

public class LocLetterComparator implements Comparator<PeccancyLocInfo>{
	@Override
	public int compare(PeccancyLocInfo info1, PeccancyLocInfo info2) {
		return info1.getPy().compareTo(info2.getPy());
	}
}
