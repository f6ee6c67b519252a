/*
 * Sorts PeccancyInfo so unread entries come before read ones, and entries with the same read state
 * are ordered by getOccurTime() from latest to earliest.
 */
package com.tencent.ixladex.peccancy.util;

import com.tencent.ixladex.peccancy.data.PeccancyInfo;

import java.util.Comparator;

public class PeccancyInfoComparator implements Comparator<PeccancyInfo> {

	@Override
	public int compare(PeccancyInfo info1, PeccancyInfo info2) {
		int compareResult = 0;
		if (info1.isUnread() && !info2.isUnread()) {
			compareResult = -1;
		} else if (!info1.isUnread() && info2.isUnread()) {
			compareResult = 1;
		} else if (info1.isUnread() == info2.isUnread()) { // 排序规则：阅读状态相同，时间晚的在前。
			// Subtracting info1 from info2 puts the later time first; e.g. info1 at 200 and info2
			// at 100 gives -100, so info1 sorts ahead.
			compareResult = info2.getOccurTime() - info1.getOccurTime();
		}
		return compareResult;
	}

}
