package com.tencent.ixladex.common.view;

/**
 * Plain record of an enabled flag, a sort order and a payload; ItemOrderComparator sorts by order.
 */
class SortableEntry {
	boolean enabled;
	int order;
	Object payload;

}
