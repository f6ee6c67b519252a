/*
 * Turns the pager's page selections into sliding-menu callbacks: 0 fires openListener, 1 fires
 * closeListener and 2 fires openedListener, each only when that listener is set. Scroll progress
 * is ignored.
 */
package com.tencent.ixladex.radio.widget;

class SlidingMenuPageChangeListener implements CustomViewAbove.OnPageChangeListener {

	final SlidingMenu menu;
	
	SlidingMenuPageChangeListener(SlidingMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0 && menu.openListener != null) {
			menu.openListener.onOpen();
		} else if (position == 1 && menu.closeListener != null) {
			menu.closeListener.onClose();
		} else if (position == 2 && menu.openedListener != null) {
			menu.openedListener.onOpen();
		}
	}

}
