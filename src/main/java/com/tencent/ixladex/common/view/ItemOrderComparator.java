/*
 * Orders SortableEntry objects ascending by order, by subtracting the right order from the left,
 * so orders 2 and 5 give -3.
 */
package com.tencent.ixladex.common.view;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {
	public int compare(Object lhs, Object rhs) {
		return compareEntries((SortableEntry) lhs, (SortableEntry) rhs);
	}

	public int compareEntries(SortableEntry lhs, SortableEntry rhs) {
		return lhs.order - rhs.order;
	}

}
