package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content side of a SlidingMenu. It stands on one of three pages: 0 moved aside to show a menu
 * on the left, 1 covering the menu, 2 moved aside to show a menu on the right.
 */
public class CustomViewAbove extends FrameLayout {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);
	}

	public static class SimpleOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

	/** Told whether the views behind may take input: only while a menu shows. */
	interface ChildrenEnabledListener {
		void setChildrenEnabled(boolean enabled);
	}

	ChildrenEnabledListener childrenListener;
	OnPageChangeListener pageChangeListener;
	private final OnPageChangeListener internalPageChangeListener = new ChildrenEnabledPageListener(this);
	private int currentItem = 1;
	private int behindWidth;

	public CustomViewAbove(Context context) {
		super(context);
	}

	int getCurrentItem() {
		return currentItem;
	}

	void setBehindWidth(int width) {
		behindWidth = width;
		setTranslationX(getDestX(currentItem));
	}

	void setCurrentItem(int item, boolean animate) {
		float destX = getDestX(item);
		if (animate) {
			animate().translationX(destX);
		} else {
			setTranslationX(destX);
		}
		if (item != currentItem) {
			currentItem = item;
			internalPageChangeListener.onPageSelected(item);
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
		}
	}

	private float getDestX(int item) {
		return (1 - item) * behindWidth;
	}

}
