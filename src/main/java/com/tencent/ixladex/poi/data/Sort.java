/*
 * A sort option with display text and a type code.
 */
package com.tencent.ixladex.poi.data;

/**
 * 排序选项
 * 
 */
public class Sort {
	public String desc;
	public String stype;

	@Override
	public boolean equals(Object obj) {
		// Equal when desc matches, or else when stype matches.
		if (obj instanceof Sort) {
			if (desc != null && desc.equals(((Sort) obj).desc)) {
				return true;
			} else if (stype != null && stype.equals(((Sort) obj).stype)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return desc;
	}
}
