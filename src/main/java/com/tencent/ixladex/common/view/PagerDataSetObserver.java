/*
 * Makes the ViewPager resync through dataSetChanged whether the adapter's data set reports a
 * change or an invalidation.
 */
package com.tencent.ixladex.common.view;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {
	final ViewPager viewPager;

	PagerDataSetObserver(ViewPager parent) {
		viewPager = parent;
	}

	public void onChanged() {
		viewPager.dataSetChanged();
	}

	public void onInvalidated() {
		viewPager.dataSetChanged();
	}
}
