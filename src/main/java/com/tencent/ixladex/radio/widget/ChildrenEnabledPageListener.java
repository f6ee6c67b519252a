/*
 * Page listener that enables the pager's children at positions 0 and 2 and disables them at
 * position 1; other positions, or a null childrenListener, change nothing.
 */
package com.tencent.ixladex.radio.widget;

class ChildrenEnabledPageListener extends CustomViewAbove.SimpleOnPageChangeListener {

	final CustomViewAbove viewPager;
	
	ChildrenEnabledPageListener(CustomViewAbove viewPager) {
		this.viewPager= viewPager;
	}
	
	@Override
	public void onPageSelected(int position) {
		if (viewPager.childrenListener != null) {
			switch (position) {
			case 0:
			case 2:
				viewPager.childrenListener.setChildrenEnabled(true);
				break;
			case 1:
				viewPager.childrenListener.setChildrenEnabled(false);
				break;
			default:
				break;
			}
		}
	}

}
