/*
 * A thin subclass of the support pager. setOnPageChangeListener goes through
 * addOnPageChangeListener, so each call adds one more listener and never replaces the one before.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.util.AttributeSet;

/**
 * Pager of the POI result pages, on the support library's pager.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
	}

	public static class SavedState extends AbsSavedState {
		SavedState(Parcel parcel, ClassLoader loader) {
			super(parcel, loader);
		}
	}

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		addOnPageChangeListener(listener);
	}

	/**
	 * Only asks for a new layout; it does nothing to the adapter's pages.
	 */
	void dataSetChanged() {
		requestLayout();
	}
}
